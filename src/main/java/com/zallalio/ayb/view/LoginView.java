/*
 * The login screen: the presenter reads the phone and password from the view, writes them back,
 * runs the auth code countdown, and switches loading, the disabled states and tips.
 */
package com.zallalio.ayb.view;

/**
 * View of LoginActivity, driven by LoginPresenter.
 */
public interface LoginView {

    String getPhoneNumber();

    String getPassword();

    void setPhoneNumber(String number);

    void setPassword(String passWord);

    void startAuthCodeCountdown(String content);

    void setAuthCodeEnabled(boolean enabled);

    void setLoginLoading(boolean loading);

    void showAuthCodeDisabled();

    void showLoginDisabled();

    void showTips();
}
