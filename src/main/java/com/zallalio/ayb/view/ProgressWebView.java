/*
 * A WebView that overlays a horizontal ProgressBar, 10dp tall, across its top. An inner
 * WebChromeClient drives the bar, showing loading progress and hiding it at 100. onScrollChanged
 * moves the bar to the current scroll offset, so it stays at the visible top edge while content
 * scrolls. Installing another WebChromeClient would stop the bar from updating.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.zallalio.ayb.util.ScreenUtils;

/**
 * 带进度条的WebView
 */
public class ProgressWebView extends WebView {

	
	private ProgressBar progressBar;
	
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(context, 10)));
		addView(progressBar);
		setWebChromeClient(new ProgressChromeClient());
	}
	
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The bar is positioned with absolute x/y params, so copying the scroll offset pins it to
		// the visible area.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
		lp.x = l;// 帮进度条定位
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	
	public class ProgressChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				// This shows the bar again when a new load starts after an earlier one reached 100
				// and hid it.
				if (progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

	}
}
