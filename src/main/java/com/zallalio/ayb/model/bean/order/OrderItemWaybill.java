/*
 * Lists shipment waybill rows for an order and hands the listener to the waybill provider, whose
 * receive callback takes a waybill number.
 */
package com.zallalio.ayb.model.bean.order;

import me.drakeet.multitype.MultiTypeAdapter;

import com.zallalio.ayb.model.bean.dto.OrderXihuEBDto;
import com.zallalio.ayb.presenter.adapter.order.Provider.OrderWaybillViewProvider;

import java.util.List;

/**
 * 运单Item
 */
public class OrderItemWaybill extends OrderModuleContent {
    private Listener mListener;

    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }

    public interface Listener {
        void receive(String waybillNo);
    }

    @Override
    protected void register(MultiTypeAdapter adapter) {
        // The listener is read only when getAdapter builds the adapter, so a later setListener
        // call does not reach a provider that already exists.
        adapter.register(OrderXihuEBDto.OrderSendBean.class, new OrderWaybillViewProvider(mListener));
    }

    /**
     * Keeps the base class's null check and returns this as OrderItemWaybill.
     */
    @Override
    public OrderItemWaybill addItems(List items) {
        if (items != null) {
            this.items.addAll(items);
        }
        return this;
    }
}
