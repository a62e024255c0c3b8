/*
 * Collects title and content pairs for one order module and builds an adapter that lays out pairs
 * and single text lines.
 */
package com.zallalio.ayb.model.bean.order;

import me.drakeet.multitype.MultiTypeAdapter;

import com.zallalio.ayb.presenter.adapter.order.Provider.OrderItemAViewProvider;
import com.zallalio.ayb.presenter.adapter.order.Provider.SingleLineViewProvider;

/**
 * ItemA 标题与内容成对的Item
 */
public class OrderItemA extends OrderModuleContent {

    public OrderItemA addItem(String title, String content) {
        return addItem(title, content, true);
    }

    /**
     * With apply false nothing is added and the chain continues, so callers can add rows
     * conditionally. Unlike the base addItem, this adds a Value even when title or content is
     * null.
     */
    public OrderItemA addItem(String title, String content, boolean apply) {
        if (apply)
            items.add(new Value(title, content));
        return this;
    }

    @Override
    protected void register(MultiTypeAdapter adapter) {
        adapter.register(Value.class, new OrderItemAViewProvider());
        adapter.register(String.class, new SingleLineViewProvider());
    }
}
