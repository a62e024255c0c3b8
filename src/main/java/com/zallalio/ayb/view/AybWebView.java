/*
 * Pairs a WebView with a progress bar from one layout. Its chrome client shows and advances the
 * bar while a page loads and hides it once progress reaches 100. Callers load content through
 * getWebView.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zallalio.ayb.R;

public class AybWebView extends RelativeLayout {

	private WebView webView;
	private ProgressBar progressBar;
	
	public AybWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.webview, this, true);
		initViews();
	}
	
	public WebView getWebView(){
		return webView;
	}
	
	private void initViews(){
		progressBar = (ProgressBar) findViewById(R.id.progressbar_webview);
		webView = (WebView) findViewById(R.id.custom_webview);
		// Replacing this chrome client on the returned WebView would stop the bar from updating.
		webView.setWebChromeClient(new ProgressChromeClient());
	}

	public class ProgressChromeClient extends WebChromeClient{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if(newProgress == 100){
				progressBar.setVisibility(View.GONE);
			}else{
				// Shows the bar again when a new load starts after a finished one.
				if(progressBar.getVisibility()== View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
	
}
