/*
 * WebView subclass whose two-argument constructor, the one used for XML inflation, turns on
 * JavaScript, DOM storage, a 50 MB app cache, file access and wide-viewport zoom. It also prefixes
 * the user agent and installs PageWebViewClient. That client logs load errors and forwards page
 * start, error and finish to an optional PageListener. The other constructors skip this setup,
 * which leaves settings null and installs no client. LoadingChromeClient can show a reusable
 * progress dialog during loading, and loadErrorPage lets a listener swap in a bundled asset page
 * when a host lookup fails.
 */
package com.zallalio.ayb.view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallalio.ayb.App;
import com.zallalio.ayb.util.Logger2;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 自定义WebView, 拥有更多的加载页面控制
 */
@SuppressLint("SetJavaScriptEnabled")
public class CustomWebView extends WebView {

    private final String tag = CustomWebView.class.getSimpleName();

    private static final String ERROR_PAGE_URL = "file:///android_asset/error_host_lookup.html";
    private ProgressDialog loadingDialog;
    private PageListener listener;
    private WebSettings settings;
    /**
     * Per-instance target for loadErrorPage, starting as the bundled asset URL.
     */
    private String errorPageUrl = ERROR_PAGE_URL;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomWebView(Context context) {
        super(context);
    }

    /**
     * Each callback runs after the WebViewClient's own handling. With no listener set, only the
     * error log remains.
     */
    public interface PageListener {
        void onStarted(WebView page, String url, Bitmap favicon);
        void onError(WebView view, int errorCode, String description, String failingUrl);
        void onFinished(WebView view, String url);
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    private void initSettings() {
        settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 50 = 52,428,800 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 50);
        String cacheDir = this.getContext().getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(cacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // The app prefix "zallalio" + version, a space, the agent detail and another space go
        // before the system user agent, which stays at the end.
        settings.setUserAgentString("zallalio" + ToastUtils.getAgentVersion(App.getInstance()) + " " +
                                    ToastUtils.getAgentDetail(App.getInstance()) + " " + settings.getUserAgentString());
        // Without this client the listener would never be called.
        this.setWebViewClient(new PageWebViewClient());
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    public class LoadingChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the dialog is dismissed if one was ever created; any lower value shows it.
            if(newProgress == 100) {
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            else {
                showProgressDialog();
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Creates one cancelable dialog on first use and reuses it, calling show on every update
         * below 100.
         */
        private void showProgressDialog() {
            if(loadingDialog == null) {
                loadingDialog = new ProgressDialog(CustomWebView.this.getContext());
                loadingDialog.setMessage("Loading...");
                loadingDialog.setCancelable(true);
            }
            loadingDialog.show();
        }
    }

    /**
     * Only ERROR_HOST_LOOKUP loads the error page, into the passed view; every other code does
     * nothing. Its arguments match PageListener.onError, so it can be called from there.
     */
    public void loadErrorPage(WebView view, int errorCode, String description, String failingUrl) {
        switch(errorCode) {
            case WebViewClient.ERROR_HOST_LOOKUP:
                view.loadUrl(errorPageUrl);
                break;
        }
    }

    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only the numeric code is logged, under the class name tag.
            Logger2.log(tag, String.valueOf(errorCode));
            if(listener != null) {
                listener.onError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(listener != null) {
                listener.onStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(listener != null) {
                listener.onFinished(view, url);
            }
        }
    }
}
