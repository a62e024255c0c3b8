package com.zallalio.ayb.model.bean.event;

/**
 * 进入余额页面。
 */

public class BalancePageEvent extends BaseEvent {
}
