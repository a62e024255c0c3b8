/*
 * Forwards a cancelled order id to the fragment presenter's cancelOrderPop, reading the presenter
 * per click; nothing happens while it is null.
 */
package com.zallalio.ayb.view.fragment;

/**
 * 意向订单点了取消：弹出取消原因
 */
class OrderCancelListener implements IntentionOrderFragment.CancelClickListener {

    private final IntentionOrderFragment fragment;

    OrderCancelListener(IntentionOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelClick(String orderId) {
        if (fragment.presenter != null) {
            fragment.presenter.cancelOrderPop(orderId);
        }
    }
}
