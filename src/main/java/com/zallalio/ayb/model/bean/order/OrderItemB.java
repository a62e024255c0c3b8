package com.zallalio.ayb.model.bean.order;

import c.a.a.i;

import com.zallalio.ayb.presenter.adapter.order.Provider.OrderItemBViewProvider;

public class OrderItemB extends OrderItemA {

    /**
     * Uses the same Value items as OrderItemA, shown through OrderItemBViewProvider.
     */
    @Override
    protected void register(i adapter) {
        adapter.a(Value.class, new OrderItemBViewProvider());
    }

}
