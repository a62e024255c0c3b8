package com.zallalio.ayb.view;

import android.widget.BaseExpandableListAdapter;

import com.zallalio.ayb.model.bean.dto.IntentionOrderDto;
import com.zallalio.ayb.widget.BottomPushPopupWindow;

import java.util.List;

/**
 * View of OrderListFragment (driven by OrderListPresenter) and IntentionOrderFragment (driven by
 * IntentionOrderPresenter). Each fragment overrides the part it shows; the other part does
 * nothing there.
 */
public interface OrderListView {

    boolean getUserVisibleHint();

    // ------------------------------ 订单列表 ------------------------------

    default void setAdapter(BaseExpandableListAdapter adapter) {
    }

    default void expandAllGroups() {
    }

    default void clearExpandedGroups() {
    }

    default void onLoadComplete(boolean success, boolean more) {
    }

    default void showLoadMoreError(String recyclerViewState) {
    }

    default void finishRefresh() {
    }

    default void finishRefreshToTop() {
    }

    default void showEmpty() {
    }

    default void hideEmpty() {
    }

    // ------------------------------ 意向订单 ------------------------------

    default void showOrders(List<IntentionOrderDto> orders) {
    }

    default BottomPushPopupWindow createPopup() {
        return null;
    }
}
