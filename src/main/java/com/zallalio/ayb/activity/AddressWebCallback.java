/*
 * Ties the map WebView's page events to ReserveAddressSelectActivity's loading indicator: it is
 * shown on start and hidden on finish or error. On an error, the activity's map view is also asked
 * to load its error page.
 */
package com.zallalio.ayb.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.zallalio.ayb.view.CustomWebView;

/**
 * 地图页的加载状态；找不到主机时显示本地出错页
 */
public class AddressWebCallback implements CustomWebView.PageListener {

    private final ReserveAddressSelectActivity activity;

    public AddressWebCallback(ReserveAddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted(WebView page, String url, Bitmap favicon) {
        activity.showLoading();
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
        // Every error code takes this path; the details are passed unchanged to loadErrorPage.
        activity.hideLoading();
        activity.mapWebView.loadErrorPage(view, errorCode, description, failingUrl);
    }

    @Override
    public void onFinished(WebView view, String url) {
        activity.hideLoading();
    }
}
