/*
 * Lists payment options for an order, each shown by a provider that also receives the order id and
 * category code.
 */
package com.zallalio.ayb.model.bean.order;

import me.drakeet.multitype.MultiTypeAdapter;

import com.zallalio.ayb.model.bean.dto.IntentOrderV3Bean;
import com.zallalio.ayb.presenter.adapter.order.Provider.PayItemViewProvider;

/**
 * 支付方式Item
 */
public class OrderItemPayment extends OrderModuleContent {
    private String orderID;
    private String scodeName;

    @Override
    protected void register(MultiTypeAdapter adapter) {
        // Captures orderID and scodeName when the adapter is built, so call setParameter before
        // getAdapter.
        adapter.register(IntentOrderV3Bean.PayItemBean.class, new PayItemViewProvider(orderID, scodeName));
    }

    /**
     * 设置参数
     */
    public OrderItemPayment setParameter(String orderID, String scodeName) {
        this.orderID = orderID;
        this.scodeName = scodeName;
        return this;
    }
}
