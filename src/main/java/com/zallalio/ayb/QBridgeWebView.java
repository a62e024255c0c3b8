/*
 * Configures a BridgeWebView for a host activity and lets page file inputs pick a file through the
 * system chooser. init must be called first, because it stores the activity and view that navigate
 * and GetWebView use. A file request parks the page's callback in mFilePathCallback and starts the
 * chooser for a result. The host activity must forward its onActivityResult here, so that the
 * callback receives the picked URI or null. Only one request is held at a time.
 */
package com.zallalio.ayb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 包装页面上的 BridgeWebView：网页设置、页面跳转，以及网页选择文件（上传照片）
 */
public class QBridgeWebView {

    private Activity mActivity;
    private BridgeWebView mWebView;
    /**
     * The page's pending file callback; it is non-null only while a chooser started here is open.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    public void init(Activity activity, BridgeWebView webView) {
        mActivity = activity;
        mWebView = webView;

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // 只设置 WebChromeClient，WebViewClient 归 BridgeWebView 所用
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                // An earlier unanswered request is answered with null first, because WebView does
                // not offer the file chooser again while a callback is left pending.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = null;
                // 没有相机和存储权限时先申请，授权后由用户再次选择
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity, new String[] {
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, Config.MY_PERMISSIONS_REQUEST_CAMERA);
                    callback.onReceiveValue(null);
                    // Returning true tells WebView that this request is handled here.
                    return true;
                }
                mFilePathCallback = callback;
                // createIntent builds the chooser intent from the page's accept types; the result
                // comes back under MY_REQUEST_CODE_CAMERA.
                mActivity.startActivityForResult(params.createIntent(), Config.MY_REQUEST_CODE_CAMERA);
                return true;
            }
        });
    }

    public BridgeWebView GetWebView() {
        return mWebView;
    }

    public void navigate(String url) {
        mWebView.loadUrl(url);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and results with no pending callback, are ignored.
        if (requestCode == Config.MY_REQUEST_CODE_CAMERA && mFilePathCallback != null) {
            // 选中的文件交给网页；取消或没有选中时为 null
            mFilePathCallback.onReceiveValue(resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    ? new Uri[] {data.getData()} : null);
            // Cleared so that the next file request starts fresh and this callback is not answered
            // twice.
            mFilePathCallback = null;
        }
    }
}
