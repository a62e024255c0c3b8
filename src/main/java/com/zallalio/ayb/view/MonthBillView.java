/*
 * A month bill list: stop refresh, report load-more completion, set the list adapter and show the
 * empty state.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of MonthBillListFragment, driven by MonthBillListPresenter.
 */
public interface MonthBillView {

    void stopRefresh();

    void loadMoreComplete(boolean soNoMoreData, boolean success);

    void setListAdapter(BaseAdapter adapter);

    void showEmptyState();
}
