/*
 * Contract the Zengzhi screen fulfils for its presenter: it shows house info, price details and
 * four price totals, sets the title and submit state, and returns a Context from the service
 * click.
 */
package com.zallalio.ayb.view;

import android.content.Context;

import com.zallalio.ayb.model.bean.dto.PriceDto;

/**
 * View of ZengzhiActivity, driven by ZengzhiPresenter.
 */
public interface ZengzhiView {

    void setHouseInfo(String bid, String address, String time);

    void dispatchRouteIntents();

    void showPrice(PriceDto priceDto);

    void setSubmitEnabled(boolean hasEnabled);

    Context onServiceClick();

    void onShopCartClick();

    void resetAppInfo();

    void setPriceStatis(String total, String discount, String should, String remain);

    void setTitleText(String title);
}
