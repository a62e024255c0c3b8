/*
 * Event carrying one OrderSuccessEntity; it is a plain BaseEvent, not an order event.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.OrderSuccessEntity;

public class OrderSuccessEvent extends BaseEvent{
    public OrderSuccessEntity successEntity;
}
