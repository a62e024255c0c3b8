/*
 * Shows a vertical list of up to six payment rows, one per known channel code, and keeps at most
 * one row selected. Callers normally call updateBalances. It stores the amount due, may preselect
 * the balance row, and then calls bindChannels. bindChannels hides every row, shows and fills only
 * the rows whose codes appear in the channel list, and falls back to the list's default channel
 * when no visible row is selected. Selection always goes through onClick, either from a tap or
 * from setSelected calling performClick, so the selected flags, the check-mark animation and the
 * listener callback stay in step. getSelected and getSelectedChannel read the rows' selected flags
 * back as a code or as the bean stored during the last bind.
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
import com.zallalio.ayb.lib.anim.AnimationBuilder;
import com.zallalio.ayb.lib.anim.AnimationType;
import com.zallalio.ayb.model.bean.dto.PayChannelDto;
import com.zallalio.ayb.util.FormatUtil;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.StringUtils;

import java.util.List;

/**
 * 支付方式选择器视图
 * 管理多种支付方式的显示和选择逻辑，包括微信、支付宝、余额等
 * 支持推荐标识、冻结状态展示等功能
 */
public class PaymentChannelView extends LinearLayout implements View.OnClickListener {
    // 支付渠道常量
    public static final String CHANNEL_NONE = "NONE";
    /**
     * These codes are matched against each bean's channel field in bindChannels and bindSubtitle,
     * and returned by getSelected. A bean whose code matches none of them is skipped, and
     * CHANNEL_NONE is only returned, never bound to a row.
     */
    public static final String CHANNEL_YUE = "YuE";
    public static final String CHANNEL_BYK = "Byk";
    public static final String CHANNEL_WEIXIN = "WeiXin";
    public static final String CHANNEL_ZHIFUBAO = "ZhiFuBao";
    public static final String CHANNEL_FUWUHOU = "FuWuHou";
    public static final String CHANNEL_CMB = "CMB";

    // 动画持续时间
    private static final int ANIM_DURATION = 150;

    // 是否首次点击（用于初始化时不显示动画）
    private boolean firstClick = true;

    // ========== 支付渠道数据 ==========
    private PayChannelDto.ChannelsBean yueChannel;
    /**
     * Each channel field keeps the bean from the most recent bind that contained that code. A
     * later bind without the code leaves the old bean here. When that new list is non-empty, its
     * row is hidden and deselected, so getSelectedChannel stops returning it.
     */
    private PayChannelDto.ChannelsBean bykChannel;
    private PayChannelDto.ChannelsBean wxChannel;
    private PayChannelDto.ChannelsBean aliChannel;
    private PayChannelDto.ChannelsBean cmbChannel;
    private PayChannelDto.ChannelsBean afterChannel;

    // ========== 支付渠道视图 ==========
    private View yueLayout, bykLayout, wxLayout, aliLayout, cmbLayout, afterLayout;
    /**
     * The balance row has no separator. Each other row's separator is shown only in the same
     * switch case that shows its row.
     */
    private View bykLine, wxLine, aliLine, cmbLine, afterLine;

    // ========== 标题和描述 ==========
    private TextView yueTitle, bykTitle, wxTitle, aliTitle, cmbTitle, afterTitle;
    private TextView yueSubtitle, bykSubtitle, wxSubtitle, aliSubtitle, cmbSubtitle, afterSubtitle;

    // ========== 图标 ==========
    private ImageView yueIcon, bykIcon, wxIcon, aliIcon, cmbIcon, afterIcon;

    // ========== 推荐标识 ==========
    private ImageView yueRecommend, bykRecommend, wxRecommend, aliRecommend, cmbRecommend, afterRecommend;

    // ========== 选中标识 ==========
    private ImageView yueCheck, bykCheck, wxCheck, aliCheck, cmbCheck, afterCheck;

    // ========== 余额显示 ==========
    private TextView yueBalanceText;  // 余额文本
    private TextView bykBalanceText;  // 余额文本

    // ========== 冻结状态展示 ==========
    private LinearLayout yueBlockStatus, bykBlockStatus;
    private ImageView yueBlockPoint, bykBlockPoint;
    private LinearLayout yueBlockContent, bykBlockContent;
    private TextView yueBlockTime, bykBlockTime;
    private TextView yueBlockReason, bykBlockReason;
    /**
     * The expanded flags track whether each freeze detail panel is open; resetBlocks clears them
     * so every bind starts collapsed.
     */
    private boolean yueBlockExpanded;
    private boolean bykBlockExpanded;

    // ========== 业务数据 ==========
    private double balance;  // 应付金额

    // ========== 回调 ==========
    private PaymentItemClickListener paymentItemClickListener;

    /**
     * 设置支付项点击监听器
     */
    public void setPaymentItemClickListener(PaymentItemClickListener paymentItemClickListener) {
        // A null listener is allowed, in which case onClick only updates the selection.
        this.paymentItemClickListener = paymentItemClickListener;
    }

    public PaymentChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews must run here because every other method dereferences the views it looks up.
        initViews(context, attrs);
    }

    /**
     * 初始化视图
     */
    private void initViews(Context context, AttributeSet attrs) {
        setBackgroundColor(getResources().getColor(R.color.white_normal));
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.widget_payment_channel_view, this, true);

        // 余额文本
        yueBalanceText = (TextView) findViewById(R.id.tvMoneyHave);
        bykBalanceText = (TextView) findViewById(R.id.tvBykHave);

        // 支付渠道布局
        yueLayout = findViewById(R.id.yueLayout);
        bykLayout = findViewById(R.id.bykLayout);
        wxLayout = findViewById(R.id.wxLayout);
        aliLayout = findViewById(R.id.aliLayout);
        cmbLayout = findViewById(R.id.cmbLayout);
        afterLayout = findViewById(R.id.afterLayout);

        // 分隔线
        bykLine = findViewById(R.id.bykLine);
        wxLine = findViewById(R.id.wxLine);
        aliLine = findViewById(R.id.aliLine);
        cmbLine = findViewById(R.id.cmbLine);
        afterLine = findViewById(R.id.afterLine);

        // 标题
        yueTitle = (TextView) findViewById(R.id.tvTitleYue);
        bykTitle = (TextView) findViewById(R.id.tvTitleByk);
        wxTitle = (TextView) findViewById(R.id.tvTitleWx);
        aliTitle = (TextView) findViewById(R.id.tvTitleAli);
        cmbTitle = (TextView) findViewById(R.id.tvTitleCmb);
        afterTitle = (TextView) findViewById(R.id.tvTitleAfter);

        // 副标题
        yueSubtitle = (TextView) findViewById(R.id.tvSubtitleYue);
        bykSubtitle = (TextView) findViewById(R.id.tvSubtitleByk);
        wxSubtitle = (TextView) findViewById(R.id.tvSubtitleWx);
        aliSubtitle = (TextView) findViewById(R.id.tvSubtitleAli);
        cmbSubtitle = (TextView) findViewById(R.id.tvSubtitleCmb);
        afterSubtitle = (TextView) findViewById(R.id.tvSubtitleAfter);

        // 图标
        yueIcon = (ImageView) findViewById(R.id.ivIconYue);
        bykIcon = (ImageView) findViewById(R.id.ivIconByk);
        wxIcon = (ImageView) findViewById(R.id.ivIconWx);
        aliIcon = (ImageView) findViewById(R.id.ivIconAli);
        cmbIcon = (ImageView) findViewById(R.id.ivIconCmb);
        afterIcon = (ImageView) findViewById(R.id.ivIconAfter);

        // 推荐标识
        yueRecommend = (ImageView) findViewById(R.id.ivRecommendYue);
        bykRecommend = (ImageView) findViewById(R.id.ivRecommendByk);
        wxRecommend = (ImageView) findViewById(R.id.ivRecommendWx);
        aliRecommend = (ImageView) findViewById(R.id.ivRecommendAli);
        cmbRecommend = (ImageView) findViewById(R.id.ivRecommendCmb);
        afterRecommend = (ImageView) findViewById(R.id.ivRecommendAfter);

        // 选中标识
        yueCheck = (ImageView) findViewById(R.id.ivCheckYue);
        bykCheck = (ImageView) findViewById(R.id.ivCheckByk);
        wxCheck = (ImageView) findViewById(R.id.ivCheckWx);
        aliCheck = (ImageView) findViewById(R.id.ivCheckAli);
        cmbCheck = (ImageView) findViewById(R.id.ivCheckCmb);
        afterCheck = (ImageView) findViewById(R.id.ivCheckAfter);

        // 余额冻结相关初始化
        yueBlockStatus = (LinearLayout) findViewById(R.id.ll_block_status_yue);
        bykBlockStatus = (LinearLayout) findViewById(R.id.ll_block_status_byk);
        yueBlockPoint = (ImageView) findViewById(R.id.iv_block_point_yue);
        bykBlockPoint = (ImageView) findViewById(R.id.iv_block_point_byk);
        yueBlockContent = (LinearLayout) findViewById(R.id.ll_block_content_yue);
        bykBlockContent = (LinearLayout) findViewById(R.id.ll_block_content_byk);
        bykBlockTime = (TextView) findViewById(R.id.tv_block_time_byk);
        yueBlockTime = (TextView) findViewById(R.id.tv_block_time_yue);
        bykBlockReason = (TextView) findViewById(R.id.tv_block_reason_byk);
        yueBlockReason = (TextView) findViewById(R.id.tv_block_reason_yue);

        // Every row shares this view as its click handler, and onClick tells the rows apart by
        // identity. setOnClickListener also marks each row clickable, which updateBalances later
        // toggles.
        yueLayout.setOnClickListener(this);
        bykLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        cmbLayout.setOnClickListener(this);
        afterLayout.setOnClickListener(this);
    }

    /**
     * 重置所有支付渠道状态
     */
    private void resetBlocks() {
        // Hides and collapses both freeze panels and shows both check marks again. A row frozen on
        // the previous bind therefore looks normal unless bindYueFreeze or bindBykFreeze hides its
        // check mark again.
        bykBlockContent.setVisibility(GONE);
        yueBlockContent.setVisibility(GONE);
        bykBlockStatus.setVisibility(GONE);
        yueBlockStatus.setVisibility(GONE);
        yueBlockExpanded = false;
        bykBlockExpanded = false;
        yueCheck.setVisibility(VISIBLE);
        bykCheck.setVisibility(VISIBLE);
    }

    /**
     * 绑定支付渠道数据
     */
    public void bindChannels(PayChannelDto payChannelDto) {
        // The reset runs before any row is shown so that freeze state from an earlier bind never
        // carries over.
        resetBlocks();

        // 隐藏所有支付渠道
        yueLayout.setVisibility(View.GONE);
        bykLayout.setVisibility(View.GONE);
        wxLayout.setVisibility(View.GONE);
        aliLayout.setVisibility(View.GONE);
        cmbLayout.setVisibility(View.GONE);
        afterLayout.setVisibility(View.GONE);

        bykLine.setVisibility(View.GONE);
        wxLine.setVisibility(View.GONE);
        aliLine.setVisibility(View.GONE);
        cmbLine.setVisibility(View.GONE);
        afterLine.setVisibility(View.GONE);

        if (payChannelDto != null) {
            List<PayChannelDto.ChannelsBean> channels = payChannelDto.getChannels();
            if (channels != null && channels.size() != 0) {
                for (PayChannelDto.ChannelsBean channel : payChannelDto.getChannels()) {
                    // A switch on a null String throws NullPointerException, so every bean needs a
                    // non-null channel code; unknown codes match no case and are ignored. A
                    // duplicate code rebinds the same row, and the later bean replaces the stored
                    // one.
                    switch (channel.channel) {
                        case CHANNEL_WEIXIN: {
                            wxLine.setVisibility(View.VISIBLE);
                            wxChannel = channel;
                            wxLayout.setVisibility(View.VISIBLE);
                            bindChannelItem(channel, wxTitle, wxSubtitle, wxIcon, wxRecommend);
                            break;
                        }
                        case CHANNEL_CMB: {
                            cmbLine.setVisibility(View.VISIBLE);
                            cmbChannel = channel;
                            cmbLayout.setVisibility(View.VISIBLE);
                            bindChannelItem(channel, cmbTitle, cmbSubtitle, cmbIcon, cmbRecommend);
                            break;
                        }
                        case CHANNEL_BYK: {
                            bykLine.setVisibility(View.VISIBLE);
                            bykChannel = channel;
                            bykLayout.setVisibility(View.VISIBLE);
                            bindChannelItem(channel, bykTitle, bykSubtitle, bykIcon, bykRecommend);
                            // Only the Byk and balance rows carry freeze information, bound after
                            // the common fields are filled.
                            bindBykFreeze(bykChannel);
                            break;
                        }
                        case CHANNEL_FUWUHOU: {
                            afterLine.setVisibility(View.VISIBLE);
                            afterChannel = channel;
                            afterLayout.setVisibility(View.VISIBLE);
                            bindChannelItem(channel, afterTitle, afterSubtitle, afterIcon, afterRecommend);
                            break;
                        }
                        case CHANNEL_ZHIFUBAO: {
                            aliLine.setVisibility(View.VISIBLE);
                            aliChannel = channel;
                            aliLayout.setVisibility(View.VISIBLE);
                            bindChannelItem(channel, aliTitle, aliSubtitle, aliIcon, aliRecommend);
                            break;
                        }
                        case CHANNEL_YUE: {
                            yueLayout.setVisibility(View.VISIBLE);
                            yueChannel = channel;
                            bindChannelItem(channel, yueTitle, yueSubtitle, yueIcon, yueRecommend);
                            bindYueFreeze(yueChannel);
                            break;
                        }
                    }
                }

                // 取消已隐藏渠道的选中状态
                for (View row : new View[]{yueLayout, bykLayout, wxLayout, aliLayout, cmbLayout, afterLayout}) {
                    // A row hidden by this bind may still hold its selected flag from an earlier
                    // bind. Clearing it keeps getSelected from reporting a channel that is no
                    // longer on screen.
                    if (row.getVisibility() != View.VISIBLE) {
                        row.setSelected(false);
                    }
                }

                // 如果当前没有选中任何支付方式，选择默认支付方式
                if (getSelected().equals(CHANNEL_NONE)) {
                    setSelected(payChannelDto.getDefaultChannel());
                }
            }
        }
    }

    /**
     * 更新余额信息
     */
    public void updateBalances(double balance, double yueBalance, double bykBalance,
                              boolean yueDisable, boolean bykDisable,
                              PayChannelDto payChannelDto) {
        yueBalanceText.setText(String.format("余额：%s"
                , MoneyUtils.formatBalance(yueBalance, null)
        ));
        bykBalanceText.setText(String.format("余额：%s"
                , MoneyUtils.formatBalance(bykBalance, null)
        ));

        // The amount due is stored before bindChannels runs below, because bindSubtitle reads it
        // to compute each balance-type channel's saving.
        this.balance = balance;

        // Both rows are made clickable again first, so a freeze from an earlier call is lifted
        // unless the flags below set it again.
        yueLayout.setClickable(true);
        bykLayout.setClickable(true);

        // 如果余额足够，默认选择余额支付
        if (balance <= yueBalance && !yueDisable) {
            setSelected(CHANNEL_YUE);
        } else if (yueDisable) {
            // 如果余额被冻结，禁用余额支付
            yueLayout.setClickable(false);
        }

        // 禁用冻结的支付方式
        if (bykDisable) {
            bykLayout.setClickable(false);
        }

        // Rebinding last lets the subtitles see the new amount due, and lets the selection check
        // in bindChannels see any preselection made above.
        bindChannels(payChannelDto);
    }

    /**
     * 绑定单个支付渠道项
     */
    private void bindChannelItem(PayChannelDto.ChannelsBean data, TextView title, TextView subTitle,
                                ImageView icon, ImageView recommendImage) {
        // An empty icon URL leaves whatever image the row already showed.
        if (!TextUtils.isEmpty(data.iconUrl)) {
            ImageLoader2.load(getContext(), data.iconUrl, icon);
        }

        // 如果是推荐项，显示推荐标识
        if (data.isRecommend == 1) {
            recommendImage.setVisibility(VISIBLE);
            ImageLoader2.load(getContext(), data.recommendUrl, recommendImage);
        } else {
            recommendImage.setVisibility(GONE);
        }

        // An empty title keeps the text already in the row, whether from the layout or from an
        // earlier bind.
        if (!TextUtils.isEmpty(data.title)) {
            title.setText(data.title);
        }

        bindSubtitle(data, subTitle);
    }

    /**
     * 绑定副标题
     */
    private void bindSubtitle(PayChannelDto.ChannelsBean data, TextView subTitle) {
        switch (data.channel) {
            case CHANNEL_YUE:
            case CHANNEL_BYK: {
                // 余额和Byk显示优惠金额
                double discountAmount = Math.abs(balance - data.remainingPay);
                if (discountAmount > 0) {
                    subTitle.setVisibility(View.VISIBLE);
                    subTitle.setText(MoneyUtils.formatWithTemplate(discountAmount, "可优惠%s元"));
                } else {
                    subTitle.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                if (!TextUtils.isEmpty(data.subTitle)) {
                    subTitle.setVisibility(View.VISIBLE);
                    subTitle.setText(data.subTitle);
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse. An empty subTitleColor keeps the row's current text color, which may
                    // come from an earlier bind.
                    if (!TextUtils.isEmpty(data.subTitleColor)) {
                        subTitle.setTextColor(Color.parseColor(data.subTitleColor));
                    }
                } else {
                    subTitle.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * 绑定Byk冻结信息
     */
    private void bindBykFreeze(final PayChannelDto.ChannelsBean data) {
        // Any other freezeStatus leaves the row alone, since the reset in bindChannels has already
        // hidden the panel and restored the check mark. This checks the same frozen value as
        // bindYueFreeze.
        if (data.freezeStatus == 40) {
            // While frozen, the row shows the freeze panel instead of the check mark, and the
            // panel starts collapsed with a down arrow.
            bykCheck.setVisibility(View.GONE);
            bykBlockStatus.setVisibility(View.VISIBLE);
            bykBlockPoint.setBackgroundResource(R.drawable.icon_order_arrow_down);
            bykBlockTime.setText(FormatUtil.formatFreezeTime("byk", data.freezeTime));

            // An empty remark hides the reason line; otherwise the formatted remark is rendered as
            // HTML.
            if (!StringUtils.isEmpty(data.freezeRemark)) {
                bykBlockReason.setVisibility(View.VISIBLE);
                bykBlockReason.setText(HtmlUtils.fromHtml(FormatUtil.formatFreezeRemark(data.freezeRemark)));
            } else {
                bykBlockReason.setVisibility(View.GONE);
            }

            // Each bind that sees the frozen state installs a fresh listener. It flips
            // bykBlockExpanded, the content panel and the arrow icon together so the three never
            // disagree.
            bykBlockStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!bykBlockExpanded) {
                        bykBlockExpanded = true;
                        bykBlockContent.setVisibility(VISIBLE);
                        bykBlockPoint.setBackgroundResource(R.drawable.icon_order_arrow_up);
                    } else {
                        bykBlockExpanded = false;
                        bykBlockContent.setVisibility(GONE);
                        bykBlockPoint.setBackgroundResource(R.drawable.icon_order_arrow_down);
                    }
                }
            });
        }
    }

    /**
     * 绑定余额冻结信息
     */
    private void bindYueFreeze(final PayChannelDto.ChannelsBean data) {
        if (data.freezeStatus == 40) {  // 40 表示已冻结
            yueCheck.setVisibility(View.GONE);
            yueBlockStatus.setVisibility(View.VISIBLE);
            yueBlockPoint.setBackgroundResource(R.drawable.icon_order_arrow_down);
            // The "yue" key passed here is what separates this row's time text from the Byk row's
            // in the shared formatter.
            yueBlockTime.setText(FormatUtil.formatFreezeTime("yue", data.freezeTime));

            if (!StringUtils.isEmpty(data.freezeRemark)) {
                yueBlockReason.setVisibility(View.VISIBLE);
                yueBlockReason.setText(HtmlUtils.fromHtml(FormatUtil.formatFreezeRemark(data.freezeRemark)));
            } else {
                yueBlockReason.setVisibility(View.GONE);
            }

            yueBlockStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the status bar alternates between expanded (content shown, up arrow)
                    // and collapsed (content gone, down arrow).
                    if (!yueBlockExpanded) {
                        yueBlockExpanded = true;
                        yueBlockContent.setVisibility(VISIBLE);
                        yueBlockPoint.setBackgroundResource(R.drawable.icon_order_arrow_up);
                    } else {
                        yueBlockExpanded = false;
                        yueBlockContent.setVisibility(GONE);
                        yueBlockPoint.setBackgroundResource(R.drawable.icon_order_arrow_down);
                    }
                }
            });
        }
    }

    /**
     * 设置选中的支付方式
     */
    public void setSelected(String channel) {
        // This is an overload, separate from View.setSelected(boolean), which the rows use for
        // their own flag. It selects by simulating a tap, so onClick runs in full: other rows are
        // cleared, the check mark may animate and the listener fires. A null channel throws
        // NullPointerException, and unknown codes, including CHANNEL_NONE, do nothing.
        switch (channel) {
            case CHANNEL_WEIXIN:
                wxLayout.performClick();
                break;
            case CHANNEL_ZHIFUBAO:
                aliLayout.performClick();
                break;
            case CHANNEL_YUE:
                yueLayout.performClick();
                break;
            case CHANNEL_FUWUHOU:
                afterLayout.performClick();
                break;
            case CHANNEL_CMB:
                cmbLayout.performClick();
                break;
            case CHANNEL_BYK:
                bykLayout.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前选中的支付方式
     */
    public String getSelected() {
        // Rows are tested in a fixed order and the first selected one wins. Because onClick clears
        // all rows before selecting one, at most one can match.
        if (yueLayout.isSelected()) {
            return CHANNEL_YUE;
        }

        if (bykLayout.isSelected()) {
            return CHANNEL_BYK;
        }

        if (wxLayout.isSelected()) {
            return CHANNEL_WEIXIN;
        }

        if (aliLayout.isSelected()) {
            return CHANNEL_ZHIFUBAO;
        }

        if (cmbLayout.isSelected()) {
            return CHANNEL_CMB;
        }

        if (afterLayout.isSelected()) {
            return CHANNEL_FUWUHOU;
        }

        return CHANNEL_NONE;
    }

    /**
     * 获取当前选中的支付渠道对象
     */
    public PayChannelDto.ChannelsBean getSelectedChannel() {
        // Returns the bean stored for the selected row, taken from the last bind that contained
        // that code, or null when no row is selected.
        if (yueLayout.isSelected()) {
            return yueChannel;
        }

        if (bykLayout.isSelected()) {
            return bykChannel;
        }

        if (wxLayout.isSelected()) {
            return wxChannel;
        }

        if (aliLayout.isSelected()) {
            return aliChannel;
        }

        if (cmbLayout.isSelected()) {
            return cmbChannel;
        }

        if (afterLayout.isSelected()) {
            return afterChannel;
        }

        return null;
    }

    @Override
    public void onClick(View v) {
        // This is read before the flags are cleared. It is true only when the tapped row was not
        // already selected, so tapping the current choice skips the animation.
        boolean switch2NewPay = !v.isSelected();

        // 取消所有选中状态
        yueLayout.setSelected(false);
        bykLayout.setSelected(false);
        wxLayout.setSelected(false);
        aliLayout.setSelected(false);
        cmbLayout.setSelected(false);
        afterLayout.setSelected(false);

        // 设置当前选中状态
        v.setSelected(true);

        // 执行选中动画
        if (switch2NewPay && !firstClick) {
            if (v == yueLayout) {
                AnimationBuilder.with(AnimationType.ScaleUp).duration(ANIM_DURATION).playOn(this.yueCheck);
            } else if (v == bykLayout) {
                AnimationBuilder.with(AnimationType.ScaleUp).duration(ANIM_DURATION).playOn(this.bykCheck);
            } else if (v == wxLayout) {
                AnimationBuilder.with(AnimationType.ScaleUp).duration(ANIM_DURATION).playOn(this.wxCheck);
            } else if (v == aliLayout) {
                AnimationBuilder.with(AnimationType.ScaleUp).duration(ANIM_DURATION).playOn(this.aliCheck);
            } else if (v == cmbLayout) {
                AnimationBuilder.with(AnimationType.ScaleUp).duration(ANIM_DURATION).playOn(this.cmbCheck);
            } else if (v == afterLayout) {
                AnimationBuilder.with(AnimationType.ScaleUp).duration(ANIM_DURATION).playOn(this.afterCheck);
            }
        }

        // 调用回调
        if (paymentItemClickListener != null) {
            if (v == afterLayout) {
                paymentItemClickListener.onAfterPaySelected();
            } else {
                paymentItemClickListener.onOtherPaySelected();
            }
        }

        // This is cleared last, after the animation check, so the first click itself is the one
        // left unanimated.
        firstClick = false;
    }

    /**
     * 支付项点击监听器接口
     */
    public interface PaymentItemClickListener {
        void onAfterPaySelected();  // 选中后付
        void onOtherPaySelected();   // 选中其他支付方式
    }
}
