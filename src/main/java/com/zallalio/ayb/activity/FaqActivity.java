/*
 * Shows the static frequently-asked-questions layout under a back button, titled from the faq
 * string resource.
 */
package com.zallalio.ayb.activity;

import android.os.Bundle;

import com.zallalio.ayb.R;

/**
 * 常见问题
 *
 */
public class FaqActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
	}
	
	@Override
	protected void init() {
		super.init();
		showBackButton();
		setTitle(R.string.faq);
	}
}
