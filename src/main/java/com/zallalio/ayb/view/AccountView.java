package com.zallalio.ayb.view;

/**
 * View of AccountActivity, driven by AccountPresenter.
 */
public interface AccountView {

    void setPhone(String phone);

    void bindWeChat(String name);

    void dispatchRouteIntents();
}
