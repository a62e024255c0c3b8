/*
 * Handles the intention-order list load: hides the loading indicator, then shows the orders on
 * success or the message on failure.
 */
package com.zallalio.ayb.presenter;

import com.zallalio.ayb.model.OrderModelCallbacks;
import com.zallalio.ayb.model.bean.shell.IntentionOrderShell;

/**
 * 意向订单列表加载结果，交给列表显示
 */
class IntentionOrderLoadHandler implements OrderModelCallbacks.OrderListener {

    private final IntentionOrderPresenter presenter;

    IntentionOrderLoadHandler(IntentionOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSucceed(Object data) {
        presenter.display.hideLoading();
        // The data must be an IntentionOrderShell or null; any other type throws
        // ClassCastException here.
        IntentionOrderShell shell = (IntentionOrderShell) data;
        // A null shell passes null on to showOrders.
        presenter.mView.showOrders(shell == null ? null : shell.orderList);
    }

    @Override
    public void onFailed(String msg) {
        presenter.display.hideLoading();
        presenter.display.showToast(msg);
    }
}
