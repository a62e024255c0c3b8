/*
 * Web pay contract: post a string and byte array, set the AybWebView callback, close the page, and
 * manage right text.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.widget.AybWebView;

/**
 * View of CmbPayWebActivity, driven by CmbPayWebPresenter.
 */
public interface CmbPayView {

    void postData(String helpHtml16, byte[] helpParam16);

    void setWebCallback(AybWebView.WebCallback callBack);

    void closePage();

    void setRightText(String title);

    void hideRightText();
}
