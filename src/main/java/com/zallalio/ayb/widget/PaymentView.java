/*
 * Presents up to five payment channel rows, shows only those listed in the server's channel
 * response, and tracks which one is picked. Selection lives in each row layout's selected state:
 * onClick clears all rows and marks the tapped one, getSelected and getSelectedChannel read that
 * state back in a fixed order, and setSelected goes through performClick so a choice made in code
 * takes the same path and fires the listener as a tap does. showChannels binds title, subtitle,
 * icon and recommend badge for each listed channel, then falls back to the server's default
 * channel when nothing is selected. setBalance shows the balance amount and may pre-select the
 * balance channel around that step.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.lib.anim.AnimationType;
import com.zallalio.ayb.lib.animation.ViewAnimatorBuilder;
import com.zallalio.ayb.request.PayChannelRequest;

public class PaymentView extends LinearLayout implements View.OnClickListener {

    /**
     * Matches no case in showChannels or setSelected, so passing it selects nothing.
     */
    public static final String CHANNEL_NONE = "NONE"; // 无默认支付方式

    public static final String CHANNEL_BALANCE = "YuE";           // 支付方式：余额
    public static final String CHANNEL_WEIXIN = "WeiXin";       // 微信
    public static final String CHANNEL_ALIPAY = "ZhiFuBao";    // 支付宝
    public static final String CHANNEL_AFTER_SERVICE = "FuWuHou";       // 服务后付费
    public static final String CHANNEL_CMB = "CMB";         // 招行支付

    /**
     * Length in milliseconds of the scale-up played on a row's check icon when that row becomes
     * selected.
     */
    private static final int SCALE_DURATION_MS = 150;
    private TextView moneyHaveText;
    private View balanceLayout, wxLayout, aliLayout, cmbLayout, afterLayout;
    private View wxLine, aliLine, cmbLine, afterLine;
    private TextView balanceTitle, wxTitle, aliTitle, cmbTitle, afterTitle;
    private TextView balanceSubtitle, wxSubtitle, aliSubtitle, cmbSubtitle, afterSubtitle;
    private ImageView balanceIcon, wxIcon, aliIcon, cmbIcon, afterIcon;
    private ImageView balanceRecommendIcon, wxRecommendIcon, aliRecommendIcon, cmbRecommendIcon, afterRecommendIcon;
    private ImageView balanceCheckIcon;
    private ImageView wxCheckIcon;
    private ImageView aliCheckIcon;
    private ImageView cmbCheckIcon;
    private ImageView afterCheckIcon;
    /**
     * Server entries behind each row, stored by showChannels so getSelectedChannel can return the
     * one for the selected row; a later showChannels overwrites them but does not clear them when
     * a row is hidden.
     */
    private PayChannelRequest.Response.ChannelsEntity balanceChannel;
    private PayChannelRequest.Response.ChannelsEntity wxChannel;
    private PayChannelRequest.Response.ChannelsEntity aliChannel;
    private PayChannelRequest.Response.ChannelsEntity cmbChannel;
    private PayChannelRequest.Response.ChannelsEntity afterChannel;
    private PaymentItemClickListener clickListener;

    /**
     * True until the first onClick finishes, so the first selection, including one made in code,
     * plays no animation.
     */
    private boolean skipAnimation = true;

    public void setPaymentItemClickListener(PaymentItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only the XML-inflation constructor is defined, so the view is created from a layout.
     */
    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setBackgroundColor(getResources().getColor(R.color.white_normal));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_payment_view, this, true);

        moneyHaveText    = (TextView) findViewById(R.id.tvMoneyHave);

        balanceLayout = findViewById(R.id.yueLayout);
        wxLayout      = findViewById(R.id.wxLayout);
        aliLayout     = findViewById(R.id.aliLayout);
        cmbLayout     = findViewById(R.id.cmbLayout);
        afterLayout   = findViewById(R.id.afterLayout);

        wxLine      = findViewById(R.id.wxLine);
        aliLine     = findViewById(R.id.aliLine);
        cmbLine     = findViewById(R.id.cmbLine);
        afterLine   = findViewById(R.id.afterLine);

        balanceTitle    = (TextView) findViewById(R.id.tvTitleYue);
        wxTitle         = (TextView) findViewById(R.id.tvTitleWx);
        aliTitle        = (TextView) findViewById(R.id.tvTitleAli);
        cmbTitle        = (TextView) findViewById(R.id.tvTitleCmb);
        afterTitle      = (TextView) findViewById(R.id.tvTitleAfter);

        balanceSubtitle    = (TextView) findViewById(R.id.tvSubtitleYue);
        wxSubtitle         = (TextView) findViewById(R.id.tvSubtitleWx);
        aliSubtitle        = (TextView) findViewById(R.id.tvSubtitleAli);
        cmbSubtitle        = (TextView) findViewById(R.id.tvSubtitleCmb);
        afterSubtitle      = (TextView) findViewById(R.id.tvSubtitleAfter);

        balanceIcon  = (ImageView) findViewById(R.id.ivIconYue);
        wxIcon       = (ImageView) findViewById(R.id.ivIconWx);
        aliIcon      = (ImageView) findViewById(R.id.ivIconAli);
        cmbIcon      = (ImageView) findViewById(R.id.ivIconCmb);
        afterIcon    = (ImageView) findViewById(R.id.ivIconAfter);

        balanceRecommendIcon  = (ImageView) findViewById(R.id.ivRecommendYue);
        wxRecommendIcon       = (ImageView) findViewById(R.id.ivRecommendWx);
        aliRecommendIcon      = (ImageView) findViewById(R.id.ivRecommendAli);
        cmbRecommendIcon      = (ImageView) findViewById(R.id.ivRecommendCmb);
        afterRecommendIcon    = (ImageView) findViewById(R.id.ivRecommendAfter);

        balanceCheckIcon = (ImageView) findViewById(R.id.ivCheckYue);
        wxCheckIcon      = (ImageView) findViewById(R.id.ivCheckWx);
        aliCheckIcon     = (ImageView) findViewById(R.id.ivCheckAli);
        cmbCheckIcon     = (ImageView) findViewById(R.id.ivCheckCmb);
        afterCheckIcon   = (ImageView) findViewById(R.id.ivCheckAfter);

        // All five rows share this view's onClick, which tells them apart by identity.
        balanceLayout.setOnClickListener(this);
        wxLayout     .setOnClickListener(this);
        aliLayout    .setOnClickListener(this);
        cmbLayout    .setOnClickListener(this);
        afterLayout  .setOnClickListener(this);
    }

    /**
     * Hiding changes only visibility, not the selected state, so a row selected before this call
     * keeps getSelected off CHANNEL_NONE, and the default channel is then not applied.
     */
    public void showChannels(PayChannelRequest.Response response) {
        // 默认隐藏全部
        balanceLayout.setVisibility(GONE);
        wxLayout     .setVisibility(GONE);
        aliLayout    .setVisibility(GONE);
        cmbLayout    .setVisibility(GONE);
        afterLayout  .setVisibility(GONE);

        // The balance row has no divider; each other row's divider is shown together with its row.
        wxLine       .setVisibility(GONE);
        aliLine      .setVisibility(GONE);
        cmbLine      .setVisibility(GONE);
        afterLine    .setVisibility(GONE);

        if (response == null
                || response.channels == null
                || response.channels.size() == 0) {
            // With no channels every row stays hidden and no default is applied.
            return;
        }

        for (PayChannelRequest.Response.ChannelsEntity entity : response.channels) {
            // Channel strings that match no constant are skipped; if a channel appears twice, the
            // later entry's data wins.
            switch (entity.channel) {
                case CHANNEL_BALANCE:
                    balanceLayout.setVisibility(VISIBLE);
                    balanceChannel = entity;
                    bindChannel(entity, balanceTitle, balanceSubtitle, balanceIcon, balanceRecommendIcon);
                    break;
                case CHANNEL_WEIXIN:
                    wxLine.setVisibility(VISIBLE);
                    wxChannel = entity;
                    wxLayout.setVisibility(VISIBLE);
                    bindChannel(entity, wxTitle, wxSubtitle, wxIcon, wxRecommendIcon);
                    break;
                case CHANNEL_ALIPAY:
                    aliLine.setVisibility(VISIBLE);
                    aliChannel = entity;
                    aliLayout.setVisibility(VISIBLE);
                    bindChannel(entity, aliTitle, aliSubtitle, aliIcon, aliRecommendIcon);
                    break;
                case CHANNEL_CMB:
                    cmbLine.setVisibility(VISIBLE);
                    cmbChannel = entity;
                    cmbLayout.setVisibility(VISIBLE);
                    bindChannel(entity, cmbTitle, cmbSubtitle, cmbIcon, cmbRecommendIcon);
                    break;
                case CHANNEL_AFTER_SERVICE:
                    afterLine.setVisibility(VISIBLE);
                    afterChannel = entity;
                    afterLayout.setVisibility(VISIBLE);
                    bindChannel(entity, afterTitle, afterSubtitle, afterIcon, afterRecommendIcon);
                    break;
            }
        }

        // 如果没有默认选择的支付方式，则选中后台传递的方式
        if (getSelected().equals(CHANNEL_NONE)) {
            // The default goes through setSelected and so through onClick, which notifies the
            // listener; a default naming no known channel selects nothing.
            setSelected(response.defaultChannel);
        }
    }

    /**
     * The balance is marked before showChannels runs, so showChannels does not apply
     * defaultChannel. Once the rows are bound, the balance is selected if the server offers it;
     * otherwise the mark is cleared and defaultChannel applies. For example, need 5000 and have
     * 5000 selects balance, since the check is <=.
     */
    public void setBalance(long need, long have, PayChannelRequest.Response response) {
        // The amount shown is have, formatted by MoneyUtils, whether or not the balance row ends
        // up visible.
        moneyHaveText.setText(String.format("（余额：%s）",MoneyUtils.format(have)));
        // 余额自动选择
        if (need <= have) {
            balanceLayout.setSelected(true);
        }
        showChannels(response);
        // When need exceeds have, balance is neither marked nor selected here, and any earlier
        // selection is left as it was.
        if (need <= have) {
            if (balanceLayout.getVisibility() == VISIBLE) {
                setSelected(CHANNEL_BALANCE);
            } else {
                balanceLayout.setSelected(false);
                showChannels(response);
            }
        }
    }



    /**
     * Empty icon URL or title leaves the row's previous icon or text in place; only the subtitle
     * and recommend badge are hidden when absent.
     */
    private void bindChannel(PayChannelRequest.Response.ChannelsEntity entity, TextView title, TextView subtitle, ImageView icon, ImageView recommendIcon) {
        // icon
        if (!TextUtils.isEmpty(entity.iconUrl)) {
           ImageLoader2.load(getContext(), entity.iconUrl, icon);
        }

        // recommend tag
        if (entity.isRecommend == 1) {
            // Only an isRecommend of exactly 1 shows the badge; any other value hides it.
            recommendIcon.setVisibility(VISIBLE);
            ImageLoader2.load(getContext(), entity.recommendUrl, recommendIcon);
        } else {
            recommendIcon.setVisibility(GONE);
        }

        // title
        if (!TextUtils.isEmpty(entity.title)) {
            title.setText(entity.title);
        }

        // subtitle
        if (!TextUtils.isEmpty(entity.subTitle)) {
            subtitle.setVisibility(VISIBLE);
            subtitle.setText(entity.subTitle);
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a supported color name and throws
            // IllegalArgumentException for anything else.
            subtitle.setTextColor(Color.parseColor(entity.subTitleColor));
        } else {
            subtitle.setVisibility(GONE);
        }
    }

    /**
     * Going through performClick runs onClick, so listener callbacks fire and the check animation
     * may play; a string matching no channel constant does nothing.
     */
    public void setSelected(String channel) {
        switch (channel) {
            case CHANNEL_BALANCE:
                balanceLayout.performClick();
                break;
            case CHANNEL_WEIXIN:
                wxLayout.performClick();
                break;
            case CHANNEL_ALIPAY:
                aliLayout.performClick();
                break;
            case CHANNEL_CMB:
                cmbLayout.performClick();
                break;
            case CHANNEL_AFTER_SERVICE:
                afterLayout.performClick();
                break;
        }
    }

    /**
     * Rows are checked in a fixed order. onClick leaves one row selected, but setBalance can mark
     * balance without clearing the others, and then balance wins.
     */
    public String getSelected() {
        return balanceLayout.isSelected() ? CHANNEL_BALANCE
                : wxLayout.isSelected() ? CHANNEL_WEIXIN
                : aliLayout.isSelected() ? CHANNEL_ALIPAY
                : cmbLayout.isSelected() ? CHANNEL_CMB
                : afterLayout.isSelected() ? CHANNEL_AFTER_SERVICE : CHANNEL_NONE;
    }

    /**
     * Uses the same order as getSelected and returns null when no row is selected.
     */
    public PayChannelRequest.Response.ChannelsEntity getSelectedChannel() {
        return balanceLayout.isSelected() ? balanceChannel
                : wxLayout.isSelected() ? wxChannel
                : aliLayout.isSelected() ? aliChannel
                : cmbLayout.isSelected() ? cmbChannel
                : afterLayout.isSelected() ? afterChannel : null;
    }

    @Override
    public void onClick(View v) {
        // Read before the reset below, so it is true only when the tapped row was not already
        // selected. Example: tapping the selected row again keeps it selected and notifies the
        // listener, but plays no animation.
        boolean isSelected = !v.isSelected();
        balanceLayout.setSelected(false);
        wxLayout     .setSelected(false);
        aliLayout    .setSelected(false);
        cmbLayout    .setSelected(false);
        afterLayout  .setSelected(false);
        v.setSelected(true);
        // Each row animates only its own check icon.
        if (isSelected && !skipAnimation) {
            if (v == balanceLayout) {
                ViewAnimatorBuilder.create(AnimationType.ScaleUp).setDuration(SCALE_DURATION_MS).playOn( balanceCheckIcon);
            } else if (v == wxLayout) {
                ViewAnimatorBuilder.create(AnimationType.ScaleUp).setDuration(SCALE_DURATION_MS).playOn( wxCheckIcon);
            } else if (v == aliLayout) {
                ViewAnimatorBuilder.create(AnimationType.ScaleUp).setDuration(SCALE_DURATION_MS).playOn( aliCheckIcon);
            } else if (v == cmbLayout) {
                ViewAnimatorBuilder.create(AnimationType.ScaleUp).setDuration(SCALE_DURATION_MS).playOn( cmbCheckIcon);
            } else if (v == afterLayout) {
                ViewAnimatorBuilder.create(AnimationType.ScaleUp).setDuration(SCALE_DURATION_MS).playOn( afterCheckIcon);
            }
        }

        if (clickListener != null) {
            // The after-service row gets its own callback; every other row, balance included,
            // reports onPayChannelSelected.
            if (v == afterLayout) {
                clickListener.onAfterServiceSelected();
            } else {
                clickListener.onPayChannelSelected();
            }
        }

        skipAnimation = false;
    }

    /**
     * Told after every selection, whether by tap or through setSelected.
     */
    public interface PaymentItemClickListener {
        void onPayChannelSelected();
        void onAfterServiceSelected();
    }
}
