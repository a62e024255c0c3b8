/*
 * Handles the cancel button of one intention order row: it passes that row's order id to the
 * adapter's cancel listener, which is read at click time, and does nothing while no listener is
 * set.
 */
package com.zallalio.ayb.view.fragment;

import android.view.View;

import com.zallalio.ayb.model.bean.dto.IntentionOrderDto;

/**
 * 意向订单列表里的“取消订单”按钮
 */
class CancelOrderClickListener implements View.OnClickListener {

    private final IntentionOrderFragment.IntentionOrderAdapter adapter;
    private final IntentionOrderDto order;

    CancelOrderClickListener(IntentionOrderFragment.IntentionOrderAdapter adapter, IntentionOrderDto order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (adapter.cancelListener != null) {
            adapter.cancelListener.onCancelClick(order.orderId);
        }
    }
}
