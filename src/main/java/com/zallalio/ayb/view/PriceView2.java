/*
 * Gives its presenter calls to fill in house details and the title, show the loaded prices, enable
 * submission and switch the error layout. The presenter also reads a PriceDto and a Context back
 * from the screen.
 */
package com.zallalio.ayb.view;

import android.content.Context;

import com.zallalio.ayb.model.bean.dto.PriceDto;

/**
 * View of XihuActivity, driven by XihuPresenter.
 */
public interface PriceView2 {

    void setHouseInfo(String building, String code, String area);

    void dispatchRouteIntents();

    void showPrices(PriceDto priceDto);

    PriceDto onServiceClick();

    void setSubmitEnabled(boolean b);

    Context onShopCartClick();

    void setTitleText(String title);

    void showErrorLayout();

    void hideErrorLayouts();
}
