/*
 * Abstract base for order events: each subclass inherits three public order fields, and the order
 * field among them is marked deprecated.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.dto.OrderDto;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;

public abstract class BaseOrderEvent extends BaseEvent {

    public OrderInfoDto orderInfoDto;

    public UserOrderDto orderDto;

    @Deprecated
    public OrderDto order;
}
