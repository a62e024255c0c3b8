package com.zallalio.ayb.view;

/**
 * View of SubjectActivity, driven by SubjectPresenter.
 */
public interface SubjectView {

    void dispatchRouteIntents();

    void onServiceClick();

    void onShopCartClick();

    void resetAppInfo();

    void selectMineTab();

    void setMineBadgeVisible(boolean visible);
}
