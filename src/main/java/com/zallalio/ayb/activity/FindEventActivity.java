/*
 * Shows the page named by a JsAction in a web view under a detail title, with a share button. The
 * loading indicator follows the web view's page start and finish callbacks. The share popup's
 * buttons come back to onClick, which builds share data from the JsAction's title, url and cover.
 * For WeChat Moments or friends it loads the cover through an image-load listener; for Sina Weibo
 * it passes the text and cover url directly. Without a JsAction, clicks do nothing and the popup
 * stays open.
 */
package com.zallalio.ayb.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ShareUtils;
import com.zallalio.ayb.view.CustomWebView;
import com.zallalio.ayb.view.SharePopupWindow;
import com.zallalio.ayb.web.JsAction;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@SuppressLint("SetJavaScriptEnabled")
public class FindEventActivity extends BaseActivity implements View.OnClickListener, CustomWebView.PageListener {

    @InjectView(R.id.webview)
    private CustomWebView webView;
    /**
     * Optional: with no JsAction extra the web view loads nothing and share clicks are ignored.
     */
    @InjectExtra(value = "JsAction", optional = true)
    JsAction jsAction;
    private SharePopupWindow sharePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_event);
    }

    @Override
    protected void init() {
        super.init();
        showBackButton();
        setTitleText("详情");
        setRightButtonText("分享");
        webView.setListener(this);

        if (jsAction != null) {
            webView.loadUrl(jsAction.getUrl());
        }
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
    }

    @Override
    protected void showSharePopup() {
        sharePopup = new SharePopupWindow(this, this);
        // The popup is anchored at the bottom centre of the anchor view, with no offset.
        sharePopup.showAtLocation(getAnchorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void onStarted(WebView view, String url, Bitmap favicon) {
        showLoading();
    }

    public void onFinished(WebView view, String url) {
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        if (jsAction != null) {
            // Each part goes through MoneyUtils.format before use, and the Weibo text joins title
            // and url with a single space.
            String content = MoneyUtils.format(jsAction.getTitle()) + " " + MoneyUtils.format(jsAction.getUrl());
            switch (v.getId()) {
                case R.id.wx_pengyou :
                    shareToMoments();
                    break;
                case R.id.wx :
                    shareToWeChat();
                    break;
                case R.id.sina :
                    ShareUtils.shareToSina((Context) this, content, MoneyUtils.format(jsAction.getCover()));
                    break;
            }
            if (sharePopup != null) {
                sharePopup.dismiss();
            }
        }
    }

    private void shareToMoments() {
        // Moments shares load the cover at a 480 by 800 target size, while friend shares load it
        // without a target size.
        ImageSize targetSize = new ImageSize(480, 800);
        ImageLoader.getInstance().loadImage(MoneyUtils.format(jsAction.getCover()), targetSize, new MomentsShareLoadListener(this));
    }

    private void shareToWeChat() {
        ImageLoader.getInstance().loadImage(MoneyUtils.format(jsAction.getCover()), new WeChatShareLoadListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        // Only request codes with a registered Umeng SSO handler are forwarded; the rest are
        // ignored once the base class has seen them.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
    }

}
