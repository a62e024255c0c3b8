/*
 * Shows title and content pairs with its own view provider, registering only the pair type.
 */
package com.zallalio.ayb.model.bean.order;

import me.drakeet.multitype.MultiTypeAdapter;

import com.zallalio.ayb.presenter.adapter.order.Provider.OrderItemBViewProvider;

public class OrderItemB extends OrderItemA {

    @Override
    protected void register(MultiTypeAdapter adapter) {
        adapter.register(Value.class, new OrderItemBViewProvider());
    }

}
