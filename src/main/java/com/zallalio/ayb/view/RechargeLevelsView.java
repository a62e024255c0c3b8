/*
 * Gives its presenter calls to attach and show the recharge level list and to place a bottom
 * banner at the given width and height, with clicks passed to the banner listener.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

import com.zallalio.ayb.model.bean.plato.BannerPlato;
import com.zallalio.ayb.widget.home.BannerClickListener;

/**
 * View of RechargeLevelsActivity, driven by RechargeLevelsPresenter.
 */
public interface RechargeLevelsView {

    void showLevels();

    void setLevelsAdapter(BaseAdapter adapter);

    void showBottomBanner(int width, int height, BannerPlato.BannerEntity banner, BannerClickListener listener);
}
