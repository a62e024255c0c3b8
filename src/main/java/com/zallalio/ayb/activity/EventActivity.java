/*
 * Shows a web page in a full-window screen that slides up on open and down on close, with an
 * optional share button. init takes the title from the "title" extra or else the event's subject.
 * It loads the "url" extra or, failing that, the JsAction's url. Scripts in the page reach native
 * code through a NativeJs object exposed as "App". Sharing opens a popup whose buttons call back
 * into onClick, which shares the event to WeChat Moments, WeChat friends or Sina Weibo and then
 * closes the popup.
 */
package com.zallalio.ayb.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.EventAd;
import com.zallalio.ayb.util.ShareUtils;
import com.zallalio.ayb.util.WeChatShare;
import com.zallalio.ayb.view.CustomWebView;
import com.zallalio.ayb.view.SharePopupWindow;
import com.zallalio.ayb.web.JsAction;
import com.zallalio.ayb.web.NativeJs;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@SuppressLint("SetJavaScriptEnabled")
public class EventActivity extends BaseActivity implements View.OnClickListener, CustomWebView.PageListener {

    @InjectExtra(value = "event", optional = true)
    private EventAd event;
    @InjectView(R.id.webview)
    private CustomWebView webView;
    @InjectExtra(value = "url", optional = true)
    public String url;
    /**
     * Starts empty, so with no "title" extra init falls back to the event's subject.
     */
    @InjectExtra(value = "title", optional = true)
    public String title = "";
    @InjectExtra(value = "JsAction", optional = true)
    private JsAction jsAction;
    /**
     * Defaults to true: the share button appears unless the caller passes isHaveShare=false.
     */
    @InjectExtra(value = "isHaveShare", optional = true)
    private boolean showShare = true;
    private SharePopupWindow sharePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        overridePendingTransition(R.anim.roll_up, R.anim.roll);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void init() {
        super.init();
        showBackButton();
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        } else if (event != null) {
            setTitleText(event.getSubject());
        }
        // The back button shows a close icon, and bindEvents gives it a CloseClickListener in
        // place of the base behaviour.
        getBackButton().setImageResource(R.drawable.close);

        webView.setListener(this);
        webView.addJavascriptInterface(new NativeJs(this), "App");
        if (showShare) {
            setRightButtonText("分享");
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (jsAction != null) {
            webView.loadUrl(jsAction.getUrl());
        }
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        getBackButton().setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses close the screen with the slide-down animation. Every key still returns
        // false, so no key is reported as consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeWithAnimation();
        }
        return false;
    }

    @Override
    protected void showSharePopup() {
        sharePopup = new SharePopupWindow(this, this);
        sharePopup.showAtLocation(getAnchorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void onClick(View v) {
        if (event != null) {
            // The Weibo text is the event summary followed directly by its url, with no separator.
            String content = event.getSummary() + event.getUrl();
            switch (v.getId()) {
                case R.id.wx_pengyou :
                    WeChatShare.shareToMoments(this, event);
                    break;
                case R.id.wx :
                    WeChatShare.shareToFriend(this, event);
                    break;
                case R.id.sina :
                    ShareUtils.shareToSina((Context) this, content, event.getImg_url());
                    break;
            }
        }
        // The popup is dismissed after any click, even when there is no event to share.
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

    final void closeWithAnimation() {
        finish();
        // Must run right after finish so that the exit uses the slide-down animation rather than
        // the default one.
        overridePendingTransition(R.anim.roll, R.anim.roll_down);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the Umeng SSO handler registered for the request code. Codes
        // with no handler are ignored here.
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStarted(WebView view, String url, Bitmap favicon) {
        // The loading indicator is shown at each page start and hidden again in onFinished.
        showLoading();
    }

    @Override
    public void onFinished(WebView view, String url) {
        hideLoading();
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
