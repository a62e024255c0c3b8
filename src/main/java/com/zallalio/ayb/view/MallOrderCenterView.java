/*
 * The order center pager: the view supplies the FragmentManager for the PagerAdapter pages, then
 * shows them and selects a page by index.
 */
package com.zallalio.ayb.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * View of MallOrderCenterActivity, driven by MallOrderCenterPresenter.
 */
public interface MallOrderCenterView {

    void showPages(PagerAdapter adapter);

    void setCurrentPage(int index);

    FragmentManager getPageFragmentManager();
}
