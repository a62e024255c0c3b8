/*
 * Creates a WebRoutePresenter with the helper in initData and passes it the launching intent;
 * getLayoutId returns -1 in place of a layout resource.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;

import com.zallalio.ayb.presenter.WebRoutePresenter;

/**
 * 无界面，仅将 intent 交给 WebRoutePresenter 处理
 **/
public class WebRouteActivity extends BaseActivity {

    private WebRoutePresenter presenter;
    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new WebRoutePresenter(getHelper());
        presenter.init(getIntent());
    }
}
