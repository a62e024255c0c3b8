/*
 * Order event that adds an isPay flag, false unless set.
 */
package com.zallalio.ayb.model.bean.event;

public class OrderPayEvent extends BaseOrderEvent{
    public boolean isPay;
}
