/*
 * Screen where the user picks a house, sees its prices and submits, with XihuPresenter doing the
 * work and this activity serving as its PriceView2 view. initData creates the presenter, hands it
 * the launching intent, and registers this activity for price changes and the selector's go-to-set
 * callback. The presenter then drives the UI through setHouseInfo, dispatchRouteIntents,
 * showPrices and setSubmitEnabled. Taps and results from started activities are forwarded to the
 * presenter, and a global layout listener moves focus to the price view whenever the soft keyboard
 * is down.
 */
package com.zallalio.ayb.view.activity.xihu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.PriceDto;
import com.zallalio.ayb.presenter.XihuPresenter;
import com.zallalio.ayb.view.PriceView2;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.HouseSelectView;
import com.zallalio.ayb.widget.SubmitButton;
import com.zallalio.ayb.widget.zengzhi.PriceView;

public class XihuActivity extends BaseActivity implements PriceView2, PriceView.PriceChangeListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_xihu;
    }

    private XihuPresenter presenter;
    @Bind(R.id.hsv)
    HouseSelectView houseSelectView;
    @Bind(R.id.layout_prices)
    LinearLayout pricesLayout;
    @Bind(R.id.pv_xihu)
    PriceView priceView;
    @Bind(R.id.btn_xihu_submit)
    SubmitButton submitButton;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        // The presenter is built before the callbacks below are registered, since the price-change
        // and go-to-set callbacks both forward to it.
        presenter = new XihuPresenter(getHost(), this);

        presenter.init(getIntent());

        priceView.setOnSelectListener(this);
        houseSelectView.setOnGotoSetListener(new HouseSelectView.OnGotoSetListener() {
            @Override
            public void onGotoSet() {
                showHouseList();
            }
        });

        // Fires on every layout pass, for example when the keyboard opening or closing resizes the
        // window.
        priceView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void setHouseInfo(String building, String code, String area) {
        houseSelectView.showBizInfo(building, code, area);
        // A known house makes the selector tappable again; dispatchRouteIntents below resets it
        // and blocks taps.
        houseSelectView.setClickable(true);
    }

    @Override
    public void dispatchRouteIntents() {
        houseSelectView.showResetState();
        houseSelectView.setClickable(false);
    }


    @Override
    public void showPrices(PriceDto priceDto) {
        // The data is set before the price list and submit button are made visible, so they appear
        // already filled.
        priceView.setData(priceDto);
        pricesLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
    }

    @Override
    public PriceDto onServiceClick() {
        return priceView.getData();
    }

    @Override
    public void setSubmitEnabled(boolean b) {
        // Only clickability is toggled; the presenter decides when, through enableSubmitButton.
        submitButton.setClickable(b);
    }

    @Override
    public Context onShopCartClick() {
        // Hands the presenter this activity as the Context for the shop-cart action.
        return XihuActivity.this;
    }

    @OnClick(R.id.btn_xihu_submit)
    public void submit() {
        presenter.submit();
    }

    @Override
    public void onPriceChanged(PriceDto priceDto) {
        // Any price change just asks the presenter to re-check the submit button; the new PriceDto
        // is not used here.
        presenter.enableSubmitButton();
    }

    @OnClick(R.id.hsv)
    public void showHouseList() {
        presenter.showHouseListActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result, with its request code, reaches the presenter, so screens it started, such
        // as the house list, report back to it.
        presenter.onActivityForResult(requestCode, resultCode, data);

    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // While the keyboard is down, each layout pass pulls focus back to the price view;
            // while it is up, focus is left alone.
            if (!isKeyboardShown(priceView.getRootView())) {
                priceView.requestFocus();
            }
        }

    };

    // The soft keyboard is taken as shown when it covers more than 100dp of the root view
    private boolean isKeyboardShown(View rootview) {
        // A null root view counts as keyboard hidden.
        if (rootview != null) {
            Rect r = new Rect();
            rootview.getWindowVisibleDisplayFrame(r);
            DisplayMetrics dm = rootview.getResources().getDisplayMetrics();
            // With density 3.0 the threshold is 300 px: a root bottom of 1920 and a visible frame
            // bottom of 1080 give 840, so the keyboard counts as shown, while a 48 px gap counts
            // as hidden.
            if (rootview.getBottom() - r.bottom > 100 * dm.density) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
