/*
 * The coupon screen: the presenter shows a banner and three tab counts (unused, used, expired),
 * switches pinning and exchange, and sets the title.
 */
package com.zallalio.ayb.view;

/**
 * View of CouponActivity, driven by CouponPresenter.
 */
public interface CouponView {

    void showBanner(String pic);

    void showTabs(String countUnused, String countUsed, String countExpired);

    void dispatchRouteIntents();

    void onServiceClick();

    void setPinned(boolean pinned);

    void setExchangeEnabled(boolean enabled);

    void setTitleText(String title);
}
