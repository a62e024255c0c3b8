/*
 * The "my orders" fragment: the presenter sets the pager and order-type adapters, opens and hides
 * the order-type panel, sets the title, selects the first tab, and switches the loading, empty,
 * content, error and old-order states through the child FragmentManager.
 */
package com.zallalio.ayb.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.widget.BaseAdapter;

/**
 * View of MineOrderFragment, driven by MineOrderPresenter.
 */
public interface MineOrderView {

    void refresh();

    void setPagerAdapter(PagerAdapter pagerAdapter);

    void setOrderTypeAdapter(BaseAdapter orderTypeAdapter);

    void showOrderTypePanel();

    void setTitle(int title, String titleStr);

    void showEmptyState();

    void setOldOrderVisible(boolean visible);

    void selectInitialTab();

    FragmentManager getChildManager();

    void hideOrderTypePanel();

    void showLoading();

    void showContent();

    void showErrorLayout();
}
