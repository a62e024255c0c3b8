/*
 * Builds a GoodsDetailRoutePresenter with this activity's navigator and hands it the launching
 * intent; all further work belongs to the presenter.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;

import com.zallalio.ayb.presenter.GoodsDetailRoutePresenter;

public class GoodsDetailRouteActivity extends BaseActivity {
    private GoodsDetailRoutePresenter presenter;

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new GoodsDetailRoutePresenter(getNavigator());
        presenter.init(getIntent());
    }
}
