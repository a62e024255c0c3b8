/*
 * A paged account list: the presenter supplies the list adapter, updates the load-more state,
 * reports load-more errors and triggers route handling.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of ContractAccountActivity, driven by ContractAccountPresenter.
 */
public interface ContractAccountView {

    void setListAdapter(BaseAdapter adapter);

    void updateLoadMore(boolean hasMore, boolean setState);

    void showLoadMoreError(String msg);

    void dispatchRouteIntents();
}
