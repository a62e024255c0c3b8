/*
 * Shows a fixed service-explanation page in an embedded web view, titled "服务说明", with JavaScript
 * enabled so the page's scripts run.
 */
package com.zallalio.ayb.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.AybWebView;

import roboguice.inject.InjectView;

public class ServiceExplainActivity extends BaseActivity
{

	@InjectView(R.id.webview)
	private AybWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_explain);
	}

	@Override
	protected void initView()
	{
		super.initView();

		initTitleBar();

		setTitleText("服务说明");

		WebSettings webSettings = webView.getWebView().getSettings();

		webSettings.setJavaScriptEnabled(true);

		// A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
		// to an external browser.
		webView.getWebView().setWebViewClient(new WebViewClient());

		webView.getWebView().loadUrl("http://www.homeservice.example/faq");

	}

}
