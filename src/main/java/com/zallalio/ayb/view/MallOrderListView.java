/*
 * A mall order list: the presenter sets the adapter with its item click listener, ends refresh and
 * load-more, and switches the empty, content, loading and error states.
 */
package com.zallalio.ayb.view;

import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * View of MallOrderListFragment, driven by MallOrderListPresenter.
 */
public interface MallOrderListView {

    void onRefreshComplete();

    void onLoadMoreComplete(boolean isNoMore, boolean result);

    void setListAdapter(BaseAdapter adapter, AdapterView.OnItemClickListener onItemClickListener);

    void showEmptyView(String stateCode);

    void showContent2();

    void hideLoading();

    void showErrorLayout();
}
