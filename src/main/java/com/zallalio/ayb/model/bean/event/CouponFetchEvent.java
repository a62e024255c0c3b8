package com.zallalio.ayb.model.bean.event;

/**
 * 开始抢红包了
 */
public class CouponFetchEvent extends BaseEvent {
}
