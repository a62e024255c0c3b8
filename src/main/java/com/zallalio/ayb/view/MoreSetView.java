/*
 * The settings screen: show the version and service number, route and service handling, and the
 * Weixin bound state.
 */
package com.zallalio.ayb.view;

/**
 * View of MoreSetActivity, driven by MoreSetPresenter.
 */
public interface MoreSetView {

    void showVersion(String versionName);

    void showCallServiceNumber(String callServiceNumber);

    void dispatchRouteIntents();

    void onServiceClick();

    void setWeixinBound(boolean bound);
}
