/*
 * Shows the discovery page in a web view created in code, with a NativeJs bridge exposed to the
 * page's scripts under the name App.
 */
package com.zallalio.ayb.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalio.ayb.view.CustomWebView;
import com.zallalio.ayb.web.NativeJs;

/**
 * 发现：活动页面，页面里的链接通过 App.openWeb 打开详情
 */
public class FindFragment extends BaseFragment {

    private static final String FIND_URL = "https://m.homeservice.example/find";

    private CustomWebView webView;

    /*------------------------------公用方法------------------------------*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new CustomWebView(getActivity(), null);
        // Assigning rootView makes BaseFragment skip re-injection, because getView() will return
        // this same web view.
        rootView = webView;
        return webView;
    }

    /*------------------------------内部逻辑------------------------------*/

    @Override
    protected void initWebView() {
        super.initWebView();
        // The bridge is added before loadUrl so the page's scripts can reach it from the first
        // load.
        webView.addJavascriptInterface(new NativeJs(getActivity()), "App");
        webView.loadUrl(FIND_URL);
    }
}
