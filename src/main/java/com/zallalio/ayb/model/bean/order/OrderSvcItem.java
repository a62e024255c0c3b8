/*
 * Service item pairs use their own provider; only the pair type is registered, replacing the
 * parent's text registration.
 */
package com.zallalio.ayb.model.bean.order;

import me.drakeet.multitype.MultiTypeAdapter;

import com.zallalio.ayb.presenter.adapter.order.Provider.SvcItemViewProvider;

/**
 * 服务项目Item
 */
public class OrderSvcItem extends OrderItemA {
    @Override
    protected void register(MultiTypeAdapter adapter) {
        adapter.register(Value.class, new SvcItemViewProvider());
    }
}
