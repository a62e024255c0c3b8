/*
 * Extends TextWatcher, so every implementation also handles text changes and can be registered on
 * an EditText as its watcher.
 */
package com.zallalio.ayb.view;

import android.text.TextWatcher;

/**
 * View of ModifyPhoneActivity, driven by ModifyPhonePresenter.
 */
public interface ModifyPhoneView extends TextWatcher {

    void setTopTitle(String content);

    void setButtonText(String content);

    void setQRCodeLoading(boolean enable);

    void dispatchRouteIntents();
}
