package com.zallalio.ayb.model.bean.event;

/**
 * 支付成功事件
 */
public class PaySuccessEvent extends BaseEvent {
    // 支付方式
    public String payType;
}
