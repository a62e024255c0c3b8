/*
 * Screen where the user picks a house, adjusts a price and submits; it acts as the ZengzhiView of
 * a ZengzhiPresenter. initData connects the price view, house selector and statistics panel to
 * this activity and builds the presenter from the launching Intent. Taps, price changes, back
 * presses and activity results are forwarded to the presenter. The presenter calls back
 * setHouseInfo, showPrice, setSubmitEnabled and setPriceStatis to update the widgets. A global
 * layout listener keeps focus on the price view while the keyboard seems hidden.
 */
package com.zallalio.ayb.view.activity.zengzhi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.PriceDto;
import com.zallalio.ayb.presenter.ZengzhiPresenter;
import com.zallalio.ayb.view.ZengzhiView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.HouseSelectView;
import com.zallalio.ayb.widget.SubmitButton;
import com.zallalio.ayb.widget.zengzhi.PriceStatisView;
import com.zallalio.ayb.widget.zengzhi.PriceView;

public class ZengzhiActivity extends BaseActivity
        implements ZengzhiView, PriceStatisView.OnRechargeClickListener, PriceView.PriceChangeListener {

    @Bind(R.id.hsv) HouseSelectView houseSelectView;
    @Bind(R.id.priceView) PriceView priceView;
    @Bind(R.id.priceStatis) PriceStatisView priceStatis;
    @Bind(R.id.btnTime) SubmitButton btnTime;

    private ZengzhiPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zengzhi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        priceView.setOnSelectListener(this);
        // The presenter has to exist before any listener registered below can fire, because each
        // of them forwards to it.
        presenter = new ZengzhiPresenter(getActivityContext(), this);
        presenter.init(getIntent());
        houseSelectView.setOnGotoSetListener(new HouseSelectView.OnGotoSetListener() {
            @Override
            public void onGotoSet() {
                showHouseList();
            }
        });

        // This runs on every global layout pass of the window; nothing in this class removes it.
        priceView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        priceStatis.setOnRechargeClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void setHouseInfo(String bid, String address, String time) {
        houseSelectView.showBizInfo(bid, address, time);
        // The house selector is tappable only once house info is set; dispatchRouteIntents resets
        // it and makes it non-clickable again.
        houseSelectView.setClickable(true);
    }

    @Override
    public void dispatchRouteIntents() {
        houseSelectView.showResetState();
        houseSelectView.setClickable(false);
    }

    @Override
    public void showPrice(PriceDto priceDto) {
        priceView.setData(priceDto);
    }

    @Override
    public void setSubmitEnabled(boolean hasEnabled) {
        // Only clickability changes, so the @OnClick listener stays attached, but a non-clickable
        // view does not deliver clicks.
        btnTime.setClickable(hasEnabled);
    }

    @Override
    public Context onServiceClick() {
        return this;
    }



    @OnClick(R.id.hsv)
    public void showHouseList() {
        presenter.showHouseListActivity();
    }

    @OnClick(R.id.btnTime)
    public void subimit() {
        presenter.subimit();
    }

    @Override
    public void onPriceChanged(PriceDto priceDto) {
        // The new price is ignored here; the presenter re-checks whether submit should be allowed.
        presenter.checkButton();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so closing the screen is left to the presenter.
        presenter.onBackPressed();
    }

    /**
     * Requests focus on the price view whenever the soft keyboard is not shown.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // When the keyboard seems visible, focus is left where it is, so the field being typed
            // in keeps it.
            if (!isKeyboardVisible(priceView.getRootView())) {
                priceView.requestFocus();
            }
        }
    };

    /** A heuristic to determine if the keyboard is displayed or not. */
    private boolean isKeyboardVisible(View rootView) {
        if (rootView != null) {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
            /** Heuristic, with emirical value 100 */
            int heightDiff = rootView.getBottom() - r.bottom;
            // Compares the gap below the visible frame with 100dp. At density 3.0 the threshold is
            // 300px: a root bottom of 2000 with a visible bottom of 1100 gives 900 > 300, which
            // counts as visible.
            return heightDiff > 100 * dm.density;
        }
        // A null root view counts as keyboard hidden.
        return false;
    }

    @Override
    public void onShopCartClick() {
        // The shop cart click hides the statistics panel, and resetAppInfo shows it again.
        priceStatis.setVisibility(View.GONE);
    }

    @Override
    public void resetAppInfo() {
        priceStatis.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPriceStatis(String total, String discount, String should, String remain) {
        // The four strings are shown as given, in the order total, discount, payable, balance.
        priceStatis.setStartPrice(total);
        priceStatis.setDisPrice(discount);
        priceStatis.setPayAble(should);
        priceStatis.setBalance(remain);
    }

    @Override
    public void onRechargeClick() {
        presenter.showRechargeLevelsActivity();
    }
}
