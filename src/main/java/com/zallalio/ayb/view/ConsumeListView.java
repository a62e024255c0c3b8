/*
 * A paged consumption list: the presenter hands over the adapter, switches the has-data state and
 * reports the outcome of each load.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of BalanceConsumeListFragment, driven by BalanceConsumeListPresenter.
 */
public interface ConsumeListView {

    void setDataVisible(boolean isHasData);

    void setAdapter(BaseAdapter adapter);

    void onLoadComplete(boolean success, boolean isAllLoaded);
}
