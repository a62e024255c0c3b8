/*
 * Holds the rows of one order module in a mixed-type list and builds a multi-type adapter for
 * them, where register picks a view provider for each row class. Subclasses override register to
 * swap providers, and each getAdapter call builds a new adapter over the current items.
 */
package com.zallalio.ayb.model.bean.order;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import com.zallalio.ayb.model.bean.dto.OrderOCDto;
import com.zallalio.ayb.presenter.adapter.order.Provider.AdditionViewProvider;
import com.zallalio.ayb.presenter.adapter.order.Provider.SingleLineViewProvider;

import java.util.List;

/**
 * 订单模块内容
 */
public class OrderModuleContent {

    protected Items items = new Items();

    public OrderModuleContent addItem(Object item) {
        return addItem(item, true);
    }

    /**
     * Null items are dropped, and so is any item when apply is false.
     */
    public OrderModuleContent addItem(Object item, boolean apply) {
        if (item != null && apply)
            this.items.add(item);
        return this;
    }

    /**
     * Adds a raw list without type checks; a null list adds nothing.
     */
    public OrderModuleContent addItems(List items) {
        if (items != null) {
            this.items.addAll(items);
        }
        return this;
    }

    public Items getItems() {
        return items;
    }

    /**
     * Returns null when there are no items, so callers must handle a missing adapter. Text items
     * show one per line; subclasses hook in through register.
     */
    public MultiTypeAdapter getAdapter() {
        MultiTypeAdapter adapter = null;
        if (items != null && !items.isEmpty()) {
            adapter = new MultiTypeAdapter(items);
            register(adapter);
        }
        return adapter;
    }

    /**
     * The base rows are plain strings and OC addition entries; any other row class needs a
     * registration in a subclass.
     */
    protected void register(MultiTypeAdapter adapter) {
        adapter.register(String.class, new SingleLineViewProvider());
        adapter.register(OrderOCDto.AdditionBean.class, new AdditionViewProvider());
    }
}
