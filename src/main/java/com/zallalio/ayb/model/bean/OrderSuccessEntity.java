/*
 * Adds a payment type string to the fields inherited from BaseOrderEvent.
 */
package com.zallalio.ayb.model.bean;

import com.zallalio.ayb.model.bean.event.BaseOrderEvent;

public class OrderSuccessEntity extends BaseOrderEvent{
    public String payType;
}
