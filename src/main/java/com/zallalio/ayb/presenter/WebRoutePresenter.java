/*
 * Works as a pass-through screen. It reads the title, scode and url extras from the intent and
 * opens the native service detail when scode is set; otherwise it opens a web page with that url
 * and title. In both cases it then finishes itself.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.presenter.display.PresenterDisplay;

public class WebRoutePresenter extends BasePresenter {
    private static final String INTENT_NAME = "title";
    private static final String INTENT_SCODE = "scode";
    private static final String INTENT_URL = "url";

    public WebRoutePresenter(PresenterDisplay display) {
        super(display);
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        String name = intent.getStringExtra(INTENT_NAME);
        String scode = intent.getStringExtra(INTENT_SCODE);
        String url = intent.getStringExtra(INTENT_URL);
        if (!StringUtils.isEmpty(scode)) {
            display.showServiceDetail(name, scode);
        } else {
            /*非服务页面地址*/
            display.openWebPage(url, name);
        }
        display.finish();
    }
}
