/*
 * Hosts a payment web page inside the layout's container and lets CmbPayWebPresenter drive it
 * through postData and setWebCallback. The web view is created in code with the application
 * context. It is linked to this activity, the progress bar and the callback before the presenter
 * is initialized with the intent. Title back, device back and closePage all go through back(),
 * which runs the default back handling first and then tells the presenter.
 */
package com.zallalio.ayb.view.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.CmbPayWebPresenter;
import com.zallalio.ayb.view.CmbPayView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.AybWebView;

public class CmbPayWebActivity extends BaseActivity implements CmbPayView, AybWebView.AybCallback {

    CmbPayWebPresenter presenter16;

    @Bind(R.id.layout_web)
    ViewGroup webLayout;
    AybWebView webView;
    @Bind(R.id.pb)
    ProgressBar pb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cmb_pay_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The web view is built here rather than bound, so it has to be added to webLayout before
        // it can show anything.
        webView = new AybWebView(getApplicationContext());
        webLayout.addView(webView);
        webView.setActivity(this);
        webView.setProgressBar(pb);
        webView.setCallBackAyb(this);
        presenter16 = new CmbPayWebPresenter(getNavigator(), this);
        presenter16.init(getIntent());
        setTitleText(getString(R.string.title_activity_cmb_pay));
        showLeftButton();
    }

    @Override
    public void postData(String helpHtml16, byte[] helpParam16) {
        webView.postUrl(helpHtml16, helpParam16);
    }

    @Override
    public void setWebCallback(AybWebView.WebCallback callBack) {
        webView.setCallback(callBack);
    }

    @Override
    public void onTitleLeftClick(View v) {
        // title back view click
        back();
    }

    @Override
    public void onTitleRightClick(View v) {
        super.onTitleRightClick(v);
        // title right click
        presenter16.onTitleRightClick();
    }

    @Override
    public void onBackPressed() {
        // mobile phone back
        back();
    }

    private void back() {

        super.onBackPressed();
        presenter16.goBack();
    }

    @Override
    protected void onDestroy() {

        // Drops the web view's references to this activity and its callback before destruction.
        // The null check covers a destroy that happens before initData has created the web view.
        if (webView != null){
            webView.setActivity(null);
            webView.setCallBackAyb(null);
        }
        super.onDestroy();
    }

    @Override
    public void closePage() {
        back();
    }
}
