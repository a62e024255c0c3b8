package com.zallalio.ayb.model.bean.event;

/**
 * 跳转到支付记录列表页面
 */

public class GoPaymentRecord extends BaseEvent {
}
