/*
 * Hosts a WebContainer for a WebPresenter, with the activity acting as the passive WebPageView.
 * initData sets the title and share icon, then initPresenter builds the presenter and hands it the
 * intent; the presenter drives the page through the interface methods here (container creation,
 * callbacks, loadUrl, icon and share popup state). Back handling goes in a fixed order: an open
 * share popup is closed first, then web history is stepped back, and only then does the activity
 * close. onDestroy tears the container down before the base class is destroyed.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.WebPresenter;
import com.zallalio.ayb.view.WebPageView;
import com.zallalio.ayb.widget.ShareDialog;
import com.zallalio.ayb.widget.WebContainer;

import java.util.LinkedHashMap;

public class WebActivity extends BaseActivity implements WebPageView {

    @Bind(R.id.layout_web)
    FrameLayout webLayout;
    @Bind(R.id.pb)
    ProgressBar progressBar;

    /**
     * Protected so subclasses that override initPresenter can set it. onTitleRightIconClick and
     * startPageTracking dereference it without a null check.
     */
    protected WebPresenter presenter2;
    private ShareDialog sharePopup;
    private WebContainer webContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("");
        setRightIconRes(R.drawable.ic_share_normal);
        initPresenter();
    }

    /**
     * Any override must still assign presenter2, since the title-icon and page-tracking handlers
     * assume it exists.
     */
    protected void initPresenter() {
        presenter2 = new WebPresenter(getHelper(), this);
        presenter2.init(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // webContainer must already exist via initWebContainer by the time the activity resumes;
        // onPause has the same need.
        webContainer.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webContainer.onPause();
    }


    @Override
    public void onTitleLeftClick(View v) {
        if (webContainer.canGoBack()) {
            goBackInWeb();
        } else {
            super.onTitleLeftClick(v);
        }
    }

    @Override
    public void onTitleRightIconClick(View v) {
        // Repeated taps in quick succession are dropped so the presenter is not asked to share
        // twice.
        if (isRapidClick()) {
            return;
        }
        presenter2.onTitleRightClick();
    }

    @Override
    public void initWebContainer() {
        // The container is created in code and added to webLayout, so it exists only after the
        // presenter calls initWebContainer.
        webContainer = new WebContainer(this);
        webLayout.addView(webContainer);
        if (progressBar != null) {
            webContainer.setProgressBar(progressBar);
        }
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        webContainer.setProgressVisible(isVisible);
    }

    @Override
    public void setScrollCallback(WebContainer.ScrollCallback callback) {
        webContainer.setScrollCallback(callback);
    }

    @Override
    public void setTitleCallback(WebContainer.ProgressListener callback) {
        webContainer.setTitleCallback(callback);
    }

    @Override
    public void setClientCallback(WebContainer.ClientCallback callback) {
        webContainer.setClientCallback(callback);
    }

    @Override
    public void setBridgeCallback(WebContainer.BridgeCallback bridgeCallback) {
        webContainer.setBridgetCallback(bridgeCallback);
    }


    @Override
    public void loadUrl(String url) {
        webContainer.loadUrl(url);
    }

    @Override
    public void onShopCartClick() {
        // The right icon appears only for logged-in users; otherwise the current icon state is
        // left unchanged.
        if (getHelper().isLoggedIn()) {
            showRightIcon();
        }
    }

    @Override
    public void resetAppInfo() {
        hideRightIcon();
    }

    @Override
    public void showSharePopup(LinkedHashMap<Integer, Integer> channels, ShareDialog.PlatformClickListener callback) {
        // The dialog is built once with the first callback. Later calls reuse it, so a different
        // callback passed afterwards is not used.
        if (sharePopup == null) {
            sharePopup = new ShareDialog(contentView, callback);
        }

        // If the popup is already open, the new channels are ignored rather than re-shown.
        if (isSharePopupShowing())
            return;

        sharePopup.show(channels);
    }

    @Override
    public void dismissSharePopup() {
        if (isSharePopupShowing()) {
            sharePopup.dismiss();
        }
    }

    private boolean isSharePopupShowing() {
        return sharePopup != null && sharePopup.isShowing();
    }

    private void goBackInWeb(){
        // The close button is shown so that, after stepping back, the user can still leave the
        // page in one tap.
        showCloseButton();
        webContainer.goBack();
    }

    @Override
    public void onBackPressed() {
        if (isSharePopupShowing()) {
            sharePopup.dismiss();
        } else if (webContainer.canGoBack()) {
            goBackInWeb();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void startPageTracking() {
        presenter2.statPageStart();
    }

    @Override
    protected void endPageTracking() {
    }

    @Override
    protected void onDestroy() {
        // Null-checked because the container is only created when the presenter calls
        // initWebContainer. Loading is stopped and views detached before destroy is called on the
        // container.
        if (webContainer != null) {
            webContainer.stopLoading();
            webContainer.removeAllViews();
            layout.removeAllViews();
            webContainer.destroy();
        }
        // The popup is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        dismissSharePopup();
        super.onDestroy();
    }
}
