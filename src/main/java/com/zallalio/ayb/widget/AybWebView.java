/*
 * Hosts a payment page with JavaScript and DOM storage on, mirrors load progress on an optional
 * progress bar and exposes a Bridge object to the page. Calls from the page are posted to the main
 * thread. There they reach the pay-result or close-page callback only while an activity is set and
 * not finishing.
 */
package com.zallalio.ayb.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 支付网页
 * <p/>
 * A WebView for a bank's payment page. The page reports through the JavaScript object "App":
 * App.payResult(json) goes to the WebCallback, App.closePage() to the AybCallback, both on the
 * main thread.
 */
public class AybWebView extends WebView {

    private static final String BRIDGE_NAME = "App";

    /**
     * JavaScript interface methods run on a WebView background thread, so the bridge posts each
     * call here to reach the callbacks on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private ProgressBar progressBar;
    private AybCallback aybCallback;
    private WebCallback webCallback;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public AybWebView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = getSettings();
        // Needed for the page's scripts and the bridge object to work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain client keeps link navigation inside this view instead of handing URLs to another
        // app.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // Progress runs from 0 to 100; the bar hides at 100 and shows for any lower
                    // value.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * 页面所在的Activity；页面关闭时置为null
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        // Matches the 0 to 100 range the chrome client reports.
        progressBar.setMax(100);
    }

    public void setCallBackAyb(AybCallback aybCallback) {
        this.aybCallback = aybCallback;
    }

    public void setCallback(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    /**
     * False with no activity or a finishing one, so any bridge call that arrives during or after
     * closing is dropped.
     */
    private boolean isActive() {
        return activity != null && !activity.isFinishing();
    }

    private class Bridge {

        @JavascriptInterface
        public void payResult(final String data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The checks run when the post is handled, not when the page called, so a page
                    // closed in between gets no callback.
                    if (isActive() && webCallback != null) {
                        webCallback.onPayResult(data);
                    }
                }
            });
        }

        @JavascriptInterface
        public void closePage() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isActive() && aybCallback != null) {
                        aybCallback.closePage();
                    }
                }
            });
        }
    }

    public interface AybCallback {
        void closePage();
    }

    public interface WebCallback {
        /**
         * @param data 支付结果，JSON
         */
        void onPayResult(String data);
    }
}
