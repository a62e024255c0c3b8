/*
 * The order center pager: dispatchRouteIntents returns the FragmentManager for the PagerAdapter
 * pages, and the presenter then sets the adapter and the current page.
 */
package com.zallalio.ayb.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

/**
 * View of OrderCenterActivity, driven by OrderCenterPresenter.
 */
public interface OrderCenterView {

    FragmentManager dispatchRouteIntents();

    void setPagerAdapter(PagerAdapter adapter);

    void setCurrentPage(int position);
}
