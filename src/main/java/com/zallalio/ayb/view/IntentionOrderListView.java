/*
 * A paged intention order list: the list adapter, load-more state and errors, plus route, service,
 * shop cart and app info callbacks.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of IntentionOrderListActivity, driven by IntentionOrderListPresenter.
 */
public interface IntentionOrderListView {

    void dispatchRouteIntents();

    void updateLoadMore(boolean hasMore, boolean setState);

    void showLoadMoreError(String msg);

    void setListAdapter(BaseAdapter adapter);

    void onServiceClick();

    void onShopCartClick();

    void resetAppInfo();
}
