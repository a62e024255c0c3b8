/*
 * Fragment that shows the FAQ web page. onCreateView inflates the faq layout that holds the
 * injected web view. initWebView overrides a BaseFragment hook: it runs the base setup, then
 * enables JavaScript, wide viewport, zoom and overview mode, installs a WebViewClient and loads
 * the FAQ address.
 */
package com.zallalio.ayb.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.AybWebView;

import roboguice.inject.InjectView;

/**
 * 常见问题Fragment
 */
public class FaqFragment extends BaseFragment {
    @InjectView(R.id.webview)
    private AybWebView mWebView;

    /*------------------------------公用方法------------------------------*/

    /**
     * Fragment初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.faq);
    }

    /*------------------------------内部逻辑------------------------------*/

    /**
     * 初始化WebView
     */
    @Override
    protected void initWebView() {
        // The base setup runs first, so any of these same settings that it applies are overridden
        // by the lines below.
        super.initWebView();

        WebSettings webSettings = mWebView.getWebView().getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true); // 设置可以支持缩放
        webSettings.setLoadWithOverviewMode(true);

        // With a plain WebViewClient installed, links load inside this web view instead of being
        // handed to an external browser.
        mWebView.getWebView().setWebViewClient(new WebViewClient());
        mWebView.getWebView().loadUrl("http://www.homeservice.example/faq");
    }
}
