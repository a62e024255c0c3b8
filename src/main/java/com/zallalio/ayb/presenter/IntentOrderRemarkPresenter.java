/*
 * Drives a text-entry page for a remark. init fills the title, hint, existing remark and maximum
 * length from Intent extras. submit reads the entered text from the view, hides the keyboard and
 * hands the text back under the "remark" extra through display.navigate. The event bus is
 * registered in init and unregistered in destroy, so a logout finishes the page.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.IntentOrderRemarkView;

/**
 * 要求备注的输入页面
 */

public class IntentOrderRemarkPresenter extends BasePresenter{

    private String remark;

    private IntentOrderRemarkView intentOrderRemarkView;

    public IntentOrderRemarkPresenter(PresenterDisplay display,IntentOrderRemarkView intentOrderRemarkView){
        super(display);
        this.intentOrderRemarkView = intentOrderRemarkView;
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        intentOrderRemarkView.setTitleText(intent.getStringExtra("title"));
        intentOrderRemarkView.setHint(intent.getStringExtra("hint"));
        intentOrderRemarkView.setRemark(intent.getStringExtra("remark"));
        // getStringExtra returns null when "inputLength" was put as a non-String, so the limit
        // must be sent as text.
        intentOrderRemarkView.setMaxLength(intent.getStringExtra("inputLength"));
    }

    public void submit(){
        String content = intentOrderRemarkView.dispatchRouteIntents();
        display.hideKeyboard();
        Intent intent = new Intent();
        intent.putExtra("remark",content);
        display.navigate(intent);
    }

    /**
     * logout
     */
    public void onEventMainThread(LogoutEvent logoutEvent){
        display.finish();
    }

    @Override
    public void destroy() {
        unregisterEventBus();
    }
}
