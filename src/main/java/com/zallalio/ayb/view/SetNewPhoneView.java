package com.zallalio.ayb.view;

/**
 * View of SetNewPhoneActivity, driven by SetNewPhonePresenter.
 */
public interface SetNewPhoneView {

    void setQRCodeButtonText(String text);

    void setQRCodeButtonEnabled(boolean enabled);
}
