/*
 * Shows a web page whose address comes from the launching intent's "url" extra, inside a WebView
 * created in code and added to the bound container. A page client shows a progress dialog when
 * each page starts and dismisses it when the page finishes or fails, while a chrome client drives
 * the progress bar and hides it at 100. The back key and the title's left button both walk the web
 * history first and defer to the base activity only when there is nothing to go back to.
 */
package com.zallalio.ayb.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.zallalio.ayb.R;

/**
 * Qimoor WebView 显示类页面
 */
public class QimoorWebActivity extends BaseActivity {

    @Bind(R.id.layout_web)
    FrameLayout webLayout;
    WebView webView;
    @Bind(R.id.pb)
    ProgressBar progressBar;

    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qimoor_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // The WebView is not part of the layout, so it must be added to webLayout before use and
        // torn down in onDestroy.
        webView = new WebView(this);
        webLayout.addView(webView);
        url = getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(false);
        webView.setWebViewClient(new WebLoadClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.loadUrl(url);
    }

    @Override
    protected void reload() {
        super.reload();
        // Loads the address stored at startup, not the page currently shown.
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing the activity's resume and pause on to the WebView lets it resume and pause its
        // own work in step with the screen.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onTitleLeftClick(View view) {
        if (webView.canGoBack()) {
            goBackWeb();
        } else {
            super.onTitleLeftClick(view);
        }
    }

    @Override
    public void onTitleRightIconClick(View view) {
    }

    private void goBackWeb() {
        // Error layouts are hidden before going back so that an earlier error does not stay on top
        // of the previous page.
        hideErrorLayouts();
        webView.goBack();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            goBackWeb();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops loading and detaches views before destroy; the null check covers an activity
        // destroyed before initData created the WebView.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            layout.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    private class WebLoadClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showProgressDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgressDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissProgressDialog();
        }
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                // Progress runs from 0 to 100; at 100 the bar is removed, and any lower value
                // makes it visible again, so a new load after a finished one shows the bar once
                // more.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            super.onProgressChanged(view, newProgress);
        }
    }
}
