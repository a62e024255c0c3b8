package com.zallalio.ayb.model.bean.order;

import c.a.a.i;

import com.zallalio.ayb.presenter.adapter.order.Provider.SvcItemViewProvider;

/**
 * 服务项目Item
 */
public class OrderSvcItem extends OrderItemA {
    /**
     * Uses Value items from OrderItemA, shown through SvcItemViewProvider.
     */
    @Override
    protected void register(i adapter) {
        adapter.a(Value.class, new SvcItemViewProvider());
    }
}
