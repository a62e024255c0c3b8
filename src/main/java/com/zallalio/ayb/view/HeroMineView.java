/*
 * The HeroMine screen: hero info text, the house chooser, the hero adapter and the visibility of a
 * line.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of HeroMineActivity, driven by HeroMinePresenter.
 */
public interface HeroMineView {

    void showHeroInfo(String title, String detail);

    void showChooseHouse();

    void setHeroAdapter(BaseAdapter adapter);

    void setLineVisibility(int visibility);
}
