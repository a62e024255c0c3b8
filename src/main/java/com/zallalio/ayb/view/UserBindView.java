/*
 * Contract the account-binding screen fulfils for its presenter: it shows avatar and nickname,
 * phone, password and protocol text, drives the auth-code button and the binding loading state,
 * and returns strings from three calls.
 */
package com.zallalio.ayb.view;

import android.text.SpannableString;

/**
 * View of UserBindActivity, driven by UserBindPresenter.
 */
public interface UserBindView {

    void showUserInfo(String imgUrl, String nickName);

    void setPhoneNumber(String phoneNumber);

    void setPassword(String pwd);

    void setProtocolText(SpannableString spannableString);

    void setAuthCodeText(String name);

    String dispatchRouteIntents();

    String onServiceClick();

    String onShopCartClick();

    void setAuthCodeEnabled(boolean enabled);

    void setBindLoading(boolean showResult);

    void resetAppInfo();

    void resetAuthCodeButton();

    void showReminderTips();
}
