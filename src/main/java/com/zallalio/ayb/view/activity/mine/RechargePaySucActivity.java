/*
 * Screen shown after a successful recharge. initData sets the title and right phone icon, creates
 * RechargePaySucPresenter with this view, and passes it the launching intent. The presenter then
 * fills the info view through the show* callbacks.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.RechargePaySucPresenter;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.view.RechargePaySucView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.LoadButton;
import com.zallalio.ayb.widget.RechargeInfoView;

import java.util.List;

/**
 * 充值成功页
 */
public class RechargePaySucActivity extends BaseActivity implements RechargePaySucView {

    /**
     * 距离左右屏幕边缘的距离
     */
    private static final float SIDE_MARGIN_DP = 66;
    /**
     * 每个礼品间的间隔
     */
    private static final float ITEM_SPACING_DP = 8;

    @Bind(R.id.v_recharge_info)
    RechargeInfoView infoView;
    @Bind(R.id.btn_recharge_continue)
    LoadButton continueButton;
    @Bind(R.id.tv_balance)
    TextView balanceTextView;

    private RechargePaySucPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_pay_suc;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_recharge);

        // The right icon is the phone, and onTitleRightIconClick turns a tap on it into a service
        // call.
        setRightIconRes(R.drawable.ic_phone);

        presenter = new RechargePaySucPresenter(getActivityView(), this);
        presenter.init(getIntent());
    }

    @Override
    public void onTitleLeftClick(View view) {
        // Back arrow, system back and "continue" all call presenter.finish(), so every way of
        // leaving goes through the presenter.
        presenter.finish();
    }

    @Override
    public void onTitleRightIconClick(View view) {
        getActivityView().callService();
    }

    @Override
    public void showAccount(String account) {
        infoView.setAccount(account);
    }

    @Override
    public void showMoney(String money) {
        infoView.setMoney(money);
    }

    @Override
    public void showGiftTitle(String giftTitle) {
        infoView.setGiftTitle(giftTitle);
    }

    @Override
    public void showGiftList(List<String> giftList) {
        // The available width is the screen width less dp2px(66). For example, with a 1080 px
        // screen and dp2px(66) giving 198 px, the gift list gets 882 px, and the items are spaced
        // dp2px(8) apart.
        infoView.setGiftList(giftList, ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(SIDE_MARGIN_DP), ScreenUtils.dp2px(ITEM_SPACING_DP));
    }

    /**
     * 点击"继续充值"
     */
    @OnClick(R.id.btn_recharge_continue)
    public void continueRecharge() {
        presenter.finish();
    }

    /**
     * 点击"查看余额"
     */
    @OnClick(R.id.tv_balance)
    public void checkBalance() {
        presenter.checkBalance();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the default finish does not run and the presenter decides what
        // back does.
        presenter.finish();
    }
}
