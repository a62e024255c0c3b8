package com.zallalio.ayb.widget.home;

import android.text.TextUtils;

import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.presenter.display.PresenterDisplay;

/**
 * banner的点击：有跳转配置时按配置跳转，否则打开链接
 */
public class BannerActionHandler extends BannerClickListener {

    private final PresenterDisplay display;

    public BannerActionHandler(PresenterDisplay display) {
        this.display = display;
    }

    @Override
    protected void onItemClick(String uri, String routerData) {
        if (display != null && !display.isAlive()) {
            return;
        }
        if (!TextUtils.isEmpty(routerData)) {
            Router.INSTANCE.route(routerData);
        } else if (!Router.INSTANCE.open(uri) && !TextUtils.isEmpty(uri) && display != null) {
            display.openUrl(uri);
        }
    }
}
