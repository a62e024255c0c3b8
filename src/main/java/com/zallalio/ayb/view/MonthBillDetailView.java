/*
 * A month bill detail list: stop refresh, report load-more completion and set the list adapter.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of MonthBillDetailListFragment, driven by MonthBillDetailListPresenter.
 */
public interface MonthBillDetailView {

    void stopRefresh();

    void loadMoreComplete(boolean noMoreData, boolean useEmpty);

    void setListAdapter(BaseAdapter adapter);
}
