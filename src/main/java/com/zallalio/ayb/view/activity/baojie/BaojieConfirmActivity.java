/*
 * Shows an order confirmation screen and passes every user action to a BaojieConfirmPresenter,
 * which pushes results back through the BaojieConfirmView setters here. initData builds the
 * presenter from the launching intent and wires the two detergent toggles. The click handlers,
 * onNewIntent, onActivityResult and back presses all delegate to that same presenter, so it must
 * exist before any of them run. The setters only change widgets bound from the layout.
 */
package com.zallalio.ayb.view.activity.baojie;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.model.bean.SvcAttentionBean;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.presenter.BaojieConfirmPresenter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.BaojieConfirmView;
import com.zallalio.ayb.widget.CellView;
import com.zallalio.ayb.widget.HouseSelectView;
import com.zallalio.ayb.widget.SubmitButton;
import com.zallalio.ayb.widget.ToggleButton;
import com.zallalio.ayb.widget.zengzhi.CommentRemindDetailView;
import com.zallalio.ayb.widget.zengzhi.PriceForPayView;
import com.zallalio.ayb.widget.zengzhi.ServeDataListView;

import java.util.List;

public class BaojieConfirmActivity extends BaseActivity implements BaojieConfirmView {

    /**
     * Created in initData. Every handler below dereferences it, so none may run before initData.
     */
    private BaojieConfirmPresenter presenter;

    @Bind(R.id.tvCancelTips)
    TextView tvCancelTips;//取消费提示
    @Bind(R.id.tipsDetergent)
    TextView tipsDetergent;
    @Bind(R.id.house)
    HouseSelectView houseView;
    @Bind(R.id.serveTime)
    CellView serveTime;
    @Bind(R.id.serveDetail)
    CellView serveDetail;
    @Bind(R.id.chooseHero)
    CellView chooseHero;
    @Bind(R.id.chooseHeroHint)
    CellView chooseHeroHint;
    @Bind(R.id.chooseCoupon)
    CellView chooseCoupon;
    @Bind(R.id.chooseDetergent)
    CellView chooseDetergent;
    @Bind(R.id.chooseDetergentSuit)
    CellView chooseDetergentSuit;
    @Bind(R.id.chooseRecharge)
    CellView chooseRecharge;
    @Bind(R.id.serveDetailList)
    ServeDataListView serveDetailList;
    @Bind(R.id.priceForPay)
    PriceForPayView priceForPay;
    @Bind(R.id.remindDetailView)
    CommentRemindDetailView remindDetailView;
    @Bind(R.id.submitOrder)
    SubmitButton submitButton;
    @Bind(R.id.cvPhoto)
    CellView cvPhoto;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baojie_confirm;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_confirm);
        presenter = new BaojieConfirmPresenter(getHost(), this);
        presenter.init(getIntent());

        // This runs after presenter.init, so it overwrites whatever init did to the checkbox and
        // the hint starts selected. setAllowChange is not called here, so the presenter learns the
        // checkbox state only when chooseHeroHint is tapped.
        chooseHeroHint.getCheckbox().setSelected(true);

        // The presenter gets the new toggle state first. Then tipsDetergent is shown when the
        // toggle is on, or set to GONE when off so it takes no space.
        chooseDetergent.getToggle().setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean on) {
                presenter.setDetergentToggle(on);
                tipsDetergent.setVisibility(on ? View.VISIBLE : View.GONE);
            }
        });
        chooseDetergentSuit.setDefaultOrangeSubtitle();
        chooseDetergentSuit.getToggle().setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean on) {
                presenter.setDetergentToggleSuit(on);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls return this one instead
        // of the launching intent.
        setIntent(intent);
        presenter.onNewIntent(intent);
    }

    @Override
    public void setServeDetail(String serve) {
        serveDetail.setContent(serve);
    }

    @Override
    public void setServeTime(String time) {
        serveTime.setContent(time);
    }

    @Override
    public void setHouse(String qrt, String address, String area) {
        houseView.showBizInfo(qrt, address, area);
        // The address block is display-only on this screen, so clicks on it are turned off after
        // it is filled.
        houseView.setClickable(false);
    }

    @Override
    public void setSubmitEnabled(boolean enable) {
        // Only clickability is toggled, so a disabled button ignores taps without setEnabled being
        // touched.
        submitButton.setClickable(enable);
    }

    @Override
    public void showServeDetails(List<GoodsDto> list) {
        serveDetailList.setData(list);
    }

    @Override
    public void setHeroInfo(String coupon, String couponDesc, String couponColor) {
        // The title takes the first argument and the subtitle the third. The second goes to the
        // description beside the title, shown in gray with 6dp left padding.
        chooseHero.getTitle().setText(coupon);
        chooseHero.getSubtitle().setText(couponColor);
        TextView descView = chooseHero.getTvTitleDesc();
        descView.setText(couponDesc);
        descView.setVisibility(View.VISIBLE);
        descView.setTextSize(ScreenUtils.toTextSize(4f));
        descView.setPadding(ScreenUtils.dp2px(6f), 0, 0, 0);
        descView.setTextColor(ResourceUtils.getColor(R.color.theme_text_gray3));
    }

    @Override
    public void setHeroVisibility(int visibility) {
        chooseHero.setVisibility(visibility);
    }

    @Override
    public void setHeroClickable(boolean flag) {
        chooseHero.setClickable(flag);
    }

    @Override
    public void setHeroHintVisible(boolean visible) {
        // Swaps chooseHero's two bottom lines with the hint row. While the hint shows, the plain
        // bottom line is hidden and the cell line shown, and the reverse when the hint is hidden,
        // so only one of the two is visible.
        if (visible) {
            chooseHeroHint.setVisibility(View.VISIBLE);
            chooseHero.getLineBottom().setVisibility(View.GONE);
            chooseHero.getLineBottomCell().setVisibility(View.VISIBLE);
        } else {
            chooseHeroHint.setVisibility(View.GONE);
            chooseHero.getLineBottom().setVisibility(View.VISIBLE);
            chooseHero.getLineBottomCell().setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeroChecked(boolean flag) {
        chooseHeroHint.getCheckbox().setSelected(flag);
    }

    @Override
    public void setCouponInfo(String title, String content) {
        // An empty title falls back to the mine_coupon string. The content is set as given.
        if (StringUtils.isEmpty(title)) {
            chooseCoupon.getTitle().setText(ResourceUtils.getString(R.string.mine_coupon));
        } else {
            chooseCoupon.getTitle().setText(title);
        }
        chooseCoupon.getSubtitle().setText(content);
    }

    @Override
    public void setCouponHighlighted(boolean highlight) {
        if (highlight) {
            chooseCoupon.getTitle().setTextColor(getResources().getColor(R.color.theme_text_cell_title_block));
        } else {
            chooseCoupon.getTitle().setTextColor(getResources().getColor(R.color.theme_text_cell_title));
        }
    }

    @Override
    public void setDetergentSuitSubtitle(String subtitle) {
        chooseDetergentSuit.getSubtitle().setText(subtitle);
    }

    @Override
    public void setCancelTips(String cancelTips) {

        // TextUtils.isEmpty treats null and "" alike and hides the view. Otherwise the text is
        // built as two HTML font spans, a fixed label in #666666 followed by cancelTips in
        // #999999, and rendered through HtmlUtils.fromHtml.
        if (TextUtils.isEmpty(cancelTips)) {
            tvCancelTips.setVisibility(View.GONE);
        } else {
            String tips = String.format("<font color='#666666'>%s</font><font color='#999999'>%s</font>", "取消说明：", cancelTips);
            tvCancelTips.setVisibility(View.VISIBLE);
            tvCancelTips.setText(HtmlUtils.fromHtml(tips));
        }

    }

    @Override
    public void showPayMessage(CalcuShell.PayMessage payMsg) {
        // Copied into a final local so the anonymous Runnable can capture it. runOnUiThread lets
        // the presenter call this from any thread: it runs at once when already on the UI thread
        // and posts otherwise.
        final CalcuShell.PayMessage payMessage = payMsg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                priceForPay.setVisibility(View.VISIBLE);
                priceForPay.showPayInfo(getSupportFragmentManager(), payMessage);
            }
        });
    }

    @Override
    public void setRechargeInfo(String balance) {
        // The balance goes through MoneyUtils.formatMoney into the description beside the recharge
        // row's title, in the price color with 6dp left padding.
        chooseRecharge.getTvTitleDesc().setText(MoneyUtils.formatMoney(balance));
        chooseRecharge.getTvTitleDesc().setVisibility(View.VISIBLE);
        chooseRecharge.getTvTitleDesc().setPadding(ScreenUtils.dp2px(6f), 0, 0, 0);
        chooseRecharge.getTvTitleDesc().setTextColor(ResourceUtils.getColor(R.color.theme_text_price));
    }

    @Override
    public void showRemindDetail(SvcAttentionBean bean) {
        remindDetailView.setVisibility(View.VISIBLE);
        remindDetailView.setData(bean);
    }

    @Override
    public void setPhotoCount(int count) {
        // For example, count 3 gives 照片附件(3), while 0 or a negative count leaves the plain title.
        String desc = count > 0 ? String.format("照片附件(%s)", count) : "照片附件";
        cvPhoto.getTitle().setText(desc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the screens opened by the click handlers come back here. super runs first,
        // then the presenter handles them.
        presenter.onActivityForResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.chooseHero)
    public void chooseHero() {
        presenter.showHeroSuggestActivity();
    }

    @OnClick(R.id.chooseHeroHint)
    public void chooseHeroHint() {
        // Flips the checkbox and then reports the new state. For example, selected true becomes
        // false and setAllowChange(false) is sent.
        chooseHeroHint.getCheckbox().setSelected(!chooseHeroHint.getCheckbox().isSelected());
        presenter.setAllowChange(chooseHeroHint.getCheckbox().isSelected());
    }

    @OnClick(R.id.chooseCoupon)
    public void chooseCoupon() {
        presenter.showCouponSuggestActivity();
    }

    @OnClick(R.id.chooseRemark)
    public void chooseRemark() {
        presenter.showBaojieRemarkActivity();
    }

    @OnClick(R.id.chooseRecharge)
    public void setChooseRecharge() {
        presenter.showRechargeLevelsActivity();
    }

    @OnClick(R.id.cvPhoto)
    public void uploadPhoto() {
        presenter.showUploadPhotoActivity();
    }

    @OnClick(R.id.submitOrder)
    public void onSubmitButton() {
        presenter.onSubmitClick();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not finish the activity by itself; the
        // presenter decides what happens.
        presenter.onBackPressed();
    }

}
