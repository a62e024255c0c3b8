package com.zallalio.ayb.model.bean.event;

/**
 * 充值支付成功事件
 */

public class RechargePaySucEvent extends BaseEvent {
}
