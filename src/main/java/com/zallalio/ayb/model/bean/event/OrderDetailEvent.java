/*
 * Event carrying the orderId, orderType and fromChannel strings, each null until set.
 */
package com.zallalio.ayb.model.bean.event;

/**
 * 打开订单详情界面。
 */

public class OrderDetailEvent extends BaseEvent {
    public String orderId;
    public String orderType;
    public String fromChannel;
}
