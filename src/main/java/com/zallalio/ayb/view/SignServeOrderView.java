/*
 * Gives its presenter calls to fill the header with name, date and start and end route, attach the
 * adapter, set load-more state, end refresh, and show the empty state.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of SignServeOrderActivity, driven by SignServeOrderPresenter.
 */
public interface SignServeOrderView {

    void finishRefresh();

    void setLoadMoreState(boolean hasLoadmore, boolean isFail);

    void showOrderHead(String name, String date, String sRoute, String eRoute);

    void setAdapter(BaseAdapter baseAdapter);

    void showEmptyData();
}
