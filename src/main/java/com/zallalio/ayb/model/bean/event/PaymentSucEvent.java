package com.zallalio.ayb.model.bean.event;

/**
 * 支付成功的通知事件
 */

public class PaymentSucEvent extends BaseEvent {
}
