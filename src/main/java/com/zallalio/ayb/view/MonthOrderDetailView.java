/*
 * The month order detail screen: head info with four strings, route handling, the load-more result
 * and the list adapter.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of MonthOrderDetailActivity, driven by MonthOrderDetailPresenter.
 */
public interface MonthOrderDetailView {

    void setHeadInfo(String title, String date, String billNum, String money);

    void dispatchRouteIntents();

    void setLoadMoreResult(boolean canLoad, boolean isCanMoreLoad);

    void setAdapter(BaseAdapter adapter);
}
