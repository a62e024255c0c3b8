/*
 * Booking page contract: business and location info, a resettable house section, hour adapter and
 * chosen count, original and VIP prices, a price summary of start price, discount, payable and
 * balance, submit state, and title and error states.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of BaojieActivity, driven by BaojiePresenter.
 */
public interface BaojieView {

    void showBizInfo(String biz, String bizName, String location);

    void resetHouseInfo();

    void setHourAdapter(BaseAdapter adapter);

    void setChosenCount(String chosenCount);

    void setServicePrices(String originPrice, String vipPrice);

    void resetPriceStatis();

    void showPriceStatis(String startPrice, String disPrice, String payAble, String balance);

    void setSubmitEnabled(boolean isEnabled);

    void setTitleText(String title);

    void setRightTextRes(int resId);

    void showErrorLayout();

    void hideErrorLayouts();
}
