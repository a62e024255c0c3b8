/*
 * Has the same four text setters as RechargePaySucView, plus a payment list adapter and a method
 * that returns a String to the presenter.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * View of RechargePrepayActivity, driven by RechargePrepayPresenter.
 */
public interface RechargePrepayView {

    void showAccount(String account);

    void showMoney(String money);

    void showGiftTitle(String giftTitle);

    void showGiftList(List<String> giftList);

    void setPaymentAdapter(BaseAdapter adapter);

    String dispatchRouteIntents();
}
