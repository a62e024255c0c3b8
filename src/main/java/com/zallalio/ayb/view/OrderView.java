/*
 * Every method has an empty default body, so a screen overrides only the calls it handles, and any
 * other call the presenter makes does nothing. The detail part covers order code, state, buyer,
 * modules, cells, comment, bottom buttons and time tips. The list part covers refresh, load-more,
 * adapter, content and empty states, and confirm dialogs. OrderDetailView and OrderHistoryView
 * override these defaults with forwards to abstract methods of their own.
 */
package com.zallalio.ayb.view;

import android.view.View;
import android.widget.BaseAdapter;

import com.zallalio.ayb.model.bean.OrderDetailCellEntity;
import com.zallalio.ayb.model.bean.order.OrderModules;
import com.zallalio.ayb.widget.BottomPushPopupWindow;
import com.zallalio.ayb.widget.ConfirmDialog;

import java.util.List;

/**
 * View of the order screens. The order list (OrderFragment, OrderHistoryActivity) is driven by
 * OrderPresenter, and the order detail (OrderDetailActivity, BaseOrderDetailActivity) by the
 * presenters of OrderPresenterFactory. Each screen overrides the part it shows; the other part
 * does nothing there.
 */
public interface OrderView {

    // ------------------------------ 订单详情 ------------------------------

    default void setOrderCodeWithTitle(String orderCode, String channelName) {
    }

    default void setOrderCode(String orderCode) {
    }

    default void setOrderState(String orderState) {
    }

    default void setOrderStateWithColor(String orderState, int color) {
    }

    default void setBuyerInfo(String buyer, String phone, String address) {
    }

    default void setOrderModules(OrderModules orderModules) {
    }

    default void showDetailCells(List<OrderDetailCellEntity> cells) {
    }

    /**
     * commentTime is a boxed Long, so callers may pass null; the default ignores all five
     * arguments.
     */
    default void showComment(Long commentTime, String grade, String commentContent, List<String> pics, String replayContent) {
    }

    default void showLeftButton(String action) {
    }

    default void bindButtonActions(String action1, String action2) {
    }

    default void showRightButton(String action) {
    }

    default void setBottomButtons(String left, String right) {
    }

    default void setTimeTip(String timeMsg) {
    }

    /**
     * Empty here; OrderDetailView overrides it to reach showOrderContent.
     */
    default void dispatchRouteIntents() {
    }

    /**
     * Empty here; OrderDetailView overrides it to reach disableRightButton.
     */
    default void onServiceClick() {
    }

    default void onShopCartClick() {
    }

    default void resetAppInfo() {
    }

    default void hideCancelButton() {
    }

    // ------------------------------ 订单列表 ------------------------------

    default void onTabSelected() {
    }

    default void onViewCreated(View view) {
    }

    /**
     * Empty here; OrderHistoryView forwards it to hideRefresh.
     */
    default void refreshComplete() {
    }

    default void setLoadMoreResult(boolean complete, boolean errorResult) {
    }

    default void showLoadMoreMessage(String message) {
    }

    default void setListAdapter(BaseAdapter adapter) {
    }

    default void showContent() {
    }

    default void showEmpty() {
    }

    /**
     * A screen that doesn't override this returns null, so callers must check the result before
     * using the popup.
     */
    default BottomPushPopupWindow createProgressDialog() {
        return null;
    }

    default void initConfirmDialog(ConfirmDialog.OnOkClickListener okClickListener) {
    }

    default void showConfirmDialog(String title, String message) {
    }

    default void hideConfirmDialog() {
    }

    default void releaseConfirmDialog() {
    }
}
