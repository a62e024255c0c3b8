package com.zallalio.ayb.model.bean.order;

import c.a.a.i;

import com.zallalio.ayb.presenter.adapter.order.Provider.OrderItemCViewProvider;

public class OrderItemC extends OrderItemA {

    /**
     * Uses the same Value items as OrderItemA, shown through OrderItemCViewProvider.
     */
    @Override
    protected void register(i adapter) {
        adapter.a(Value.class, new OrderItemCViewProvider());
    }

}
