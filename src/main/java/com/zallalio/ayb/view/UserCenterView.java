/*
 * Contract the user-center screen fulfils for its presenter: it shows header, name, sex and
 * remark, and returns an ActionDialog.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.widget.ActionDialog;

/**
 * View of UserCenterActivity, driven by UserCenterPresenter.
 */
public interface UserCenterView {

    ActionDialog onShopCartClick();

    void showSex(String sex);

    void showName(String name);

    void showRemark(String remark);

    void dispatchRouteIntents();

    void onServiceClick();

    void showHeader(String url);
}
