/*
 * Extends OrderView for the order history list by overriding each list-part default with a forward
 * to an abstract method declared here. The presenter keeps calling the OrderView names, and a
 * history screen implements these methods. Redeclaring showEmpty without a body makes it abstract
 * again.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

import com.zallalio.ayb.widget.BottomPushPopupWindow;
import com.zallalio.ayb.widget.ConfirmDialog;

/**
 * View of OrderHistoryActivity, driven by OrderHistoryPresenter.
 */
public interface OrderHistoryView extends OrderView {

    void hideRefresh();

    void showLoadMoreComplete(boolean hasMore, boolean canLoadMore);

    void showLoadMoreError(String errorCode);

    void onRetry();

    void onDetach();

    void onFilterSelected(ConfirmDialog.OnOkClickListener listener);

    void setAdapter(BaseAdapter adapter);

    void showList();

    void showEmpty();

    void onMessageShown(String title, String message);

    BottomPushPopupWindow createPopupWindow();

    void resetList();

    default void refreshComplete() {
        hideRefresh();
    }

    /**
     * Argument order is kept: complete goes to hasMore and errorResult goes to canLoadMore.
     */
    default void setLoadMoreResult(boolean complete, boolean errorResult) {
        showLoadMoreComplete(complete, errorResult);
    }

    default void showLoadMoreMessage(String message) {
        showLoadMoreError(message);
    }

    default void setListAdapter(BaseAdapter adapter) {
        setAdapter(adapter);
    }

    default void showContent() {
        showList();
    }

    /**
     * Returns whatever createPopupWindow yields, replacing OrderView's default of null.
     */
    default BottomPushPopupWindow createProgressDialog() {
        return createPopupWindow();
    }

    default void initConfirmDialog(ConfirmDialog.OnOkClickListener okClickListener) {
        onFilterSelected(okClickListener);
    }

    default void showConfirmDialog(String title, String message) {
        onMessageShown(title, message);
    }

    /**
     * A hideConfirmDialog call from the presenter lands in onRetry.
     */
    default void hideConfirmDialog() {
        onRetry();
    }

    default void releaseConfirmDialog() {
        onDetach();
    }
}
