/*
 * Shows the summary of a clothes-washing order before it is placed, with all logic in a
 * GanxiConfirmPresenter. The base activity inflates the layout from getLayoutId and calls
 * initData, which sets the title, builds the presenter and passes it the launching Intent. During
 * and after init the presenter fills the screen through the GanxiConfirmView setters: service
 * type, house, date, washing type, prepaid money, cancel tips and the coupon row. Coupon choice
 * and submit clicks go back to the presenter.
 */
package com.zallalio.ayb.view.activity.ganxi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.GanxiConfirmPresenter;
import com.zallalio.ayb.view.GanxiConfirmView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.CellView;

public class GanxiConfirmActivity extends BaseActivity implements GanxiConfirmView {

    private GanxiConfirmPresenter presenter;

    @Bind(R.id.tv_service_type)
    TextView tvServiceType;

    @Bind(R.id.tv_service_house)
    TextView tvServiceHouse;

    @Bind(R.id.tv_service_date)
    TextView tvServiceDate;

    @Bind(R.id.tv_ganxi_type)
    TextView tvGanxiType;

    @Bind(R.id.tvCancelTips)
    TextView tvCancelTips;

    @Bind(R.id.tv_prepare_money)
    TextView tvPrepareMoney;

    @Bind(R.id.prepareLayout)
    RelativeLayout prepareLayout;

    @Bind(R.id.chooseCoupon)
    CellView chooseCoupon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ganxi_confirm;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_confirm);
        presenter = new GanxiConfirmPresenter(getPresenterContext(), this);
        presenter.init(getIntent());
    }

    @Override
    public void setServiceType(String s) {
        tvServiceType.setText(s);
    }

    @Override
    public void setServiceHouse(String s) {
        tvServiceHouse.setText(s);
    }

    @Override
    public void setServiceDate(String s) {
        tvServiceDate.setText(s);
    }

    @Override
    public void setGanxiType(String s) {
        tvGanxiType.setText(s);
    }

    @Override
    public void setPrepareMoney(String s) {
        tvPrepareMoney.setText(s);
    }

    /**
     * Takes one of the View visibility constants chosen by the presenter, so the whole
     * prepaid-money row is shown or hidden together.
     */
    @Override
    public void setPrepareVisibility(int visibility) {
        prepareLayout.setVisibility(visibility);
    }

    /**
     * Sets only the title, so any subtitle set earlier by setCouponInfo stays on screen.
     */
    @Override
    public void setCouponTitle(String title) {
        chooseCoupon.getTitle().setText(title);
    }

    @Override
    public void setCouponInfo(String title, String subtitle) {
        chooseCoupon.getTitle().setText(title);
        chooseCoupon.getSubtitle().setText(subtitle);
    }

    /**
     * Null or empty text hides the tip row entirely rather than leaving a blank line; for example
     * "" gives GONE and any other text gives VISIBLE with that text.
     */
    @Override
    public void setCancelTips(String txt) {
        if (TextUtils.isEmpty(txt)) {
            tvCancelTips.setVisibility(View.GONE);
        } else {
            tvCancelTips.setVisibility(View.VISIBLE);
            tvCancelTips.setText(txt);
        }
    }

    @OnClick(R.id.chooseCoupon)
    public void chooseCoupon() {
        presenter.showCouponSuggestActivity();
    }

    /**
     * Besides the listener's own debouncing, submit is forwarded only when isRapidClick() returns
     * false, so a quick second tap does not submit the order twice.
     */
    @OnClick(R.id.submit)
    public void submit() {
        if (!isRapidClick()) {
            presenter.submit();
        }
    }
}
