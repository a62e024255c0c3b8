/*
 * Keeps the ordered list of order modules for a screen; both add methods append the module and
 * return it so callers can configure it in a chain.
 */
package com.zallalio.ayb.model.bean.order;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单模块集合
 */
public class OrderModules {
    private List<OrderModule> datas = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends OrderModuleContent> OrderModule<T> addModule(OrderModule<T> module) {
        datas.add(module);
        return module;
    }

    public OrderModule addModule(String title) {
        OrderModule module = new OrderModule(title);
        datas.add(module);
        return module;
    }

    public List<OrderModule> getDatas() {
        return datas;
    }

    public void clear() {
        datas.clear();
    }

    /**
     * Removes the first matching entry; OrderModule keeps Object equality, so only the same
     * instance matches.
     */
    public void remove(OrderModule module) {
        datas.remove(module);
    }
}
