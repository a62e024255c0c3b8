/*
 * Gives its presenter calls to attach the adapter, set load-more state from more-data and failure
 * flags, show a load-more message, end refresh, and switch between the list, loading and error
 * layouts.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.presenter.adapter.order.SignOrderListAdapter;

/**
 * View of SignOrderListActivity, driven by SignOrderListPresenter.
 */
public interface SignOrderListView {

    void setAdapter(SignOrderListAdapter adapter);

    void setLoadMoreState(boolean hasLoadmore, boolean isFail);

    void showLoadMoreError(String resMessage);

    void finishRefresh();

    void hideOrderList();

    void showLoading();

    void showErrorLayout();
}
