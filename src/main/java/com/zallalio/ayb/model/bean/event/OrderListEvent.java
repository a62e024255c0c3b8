/*
 * Event carrying one orderType string, null unless the sender sets it.
 */
package com.zallalio.ayb.model.bean.event;

/**
 * 打开订单列表界面。
 */

public class OrderListEvent extends BaseEvent {
    public String orderType;//订单的类型
}
