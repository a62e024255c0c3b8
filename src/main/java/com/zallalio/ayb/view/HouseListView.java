/*
 * The house list screen: list setup, an empty view with retry, visibility of the add button,
 * swapping the adapter, scrolling to the top, touch interception and the error layouts.
 */
package com.zallalio.ayb.view;

import android.support.v7.widget.RecyclerView;

import com.tubb.smrv.SwipeMenuRecyclerView;
import com.zallalio.ayb.widget.RetryEmptyView;

/**
 * View of HouseListActivity, driven by HouseListPresenter.
 */
public interface HouseListView {

    /**
     * Wires all list collaborators in one call: the adapter, layout manager, item decoration, and
     * the two listener types declared by SwipeMenuRecyclerView.
     */
    void setupList(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration, SwipeMenuRecyclerView.a_2 dataChangedListener, SwipeMenuRecyclerView.b_2 menuClickListener);

    /**
     * The tip and retry values are passed as ints, not as text.
     */
    void showEmptyView(int tip, int retry, RetryEmptyView.OnRetryListener retryListener);

    void setAddButtonVisibility(int visibility);

    void setAdapter(RecyclerView.Adapter adapter);

    void scrollToTop();

    void setRecyclerIntercepted(boolean intercepted);

    void showErrorLayout();

    void hideErrorLayouts();
}
