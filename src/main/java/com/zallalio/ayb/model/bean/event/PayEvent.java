/*
 * Payment result event with type, channel, result and resultCode; the int fields default to zero.
 */
package com.zallalio.ayb.model.bean.event;

/**
 * 支付完成事件
 */

public class PayEvent extends BaseEvent {
    public int type;
    public String channel;
    public String result;
    public int resultCode;
}
