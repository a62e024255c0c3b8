/*
 * Shows the user agreement by loading a fixed web address into a web view under a back button.
 */
package com.zallalio.ayb.activity;

import android.os.Bundle;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.CustomWebView;

import roboguice.inject.InjectView;

/**
 * 用户协议
 *
 */
public class ImpunityActivity extends BaseActivity {

	@InjectView(R.id.webview)
	private CustomWebView webView;
	/**
	 * Public and non-final; init loads whatever value it holds at that moment.
	 */
	public String agreementUrl =   "http://m.homeservice.example/agreement";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.impunity);

	}

	@Override
	protected void init() {
		setTitleText("用户协议");
		showBackButton();
		webView.loadUrl(agreementUrl);

	}	
}
