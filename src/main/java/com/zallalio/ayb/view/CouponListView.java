/*
 * A coupon list page: the presenter sets the adapter, shows or hides a blocking tip, shows an
 * empty message, scrolls to the end and sets the load-more state.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of CouponListFragment, driven by CouponListPresenter.
 */
public interface CouponListView {

    void setAdapter(BaseAdapter adapter);

    void showBlockTip(boolean isShow, String tip, String icTip);

    void scrollToBottom();

    void showEmptyMessage(String message);

    void showBlockTipView();

    void setLoadMoreState(boolean emptyResult, boolean hasMore);
}
