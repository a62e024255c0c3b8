/*
 * Order event that adds an antoCancel flag, false unless set.
 */
package com.zallalio.ayb.model.bean.event;

/**
 * 订单取消
 *
 */
public class OrderCancelEvent extends BaseOrderEvent {

    public boolean antoCancel;
}
