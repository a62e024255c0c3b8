package com.zallalio.ayb.model.bean.event;

/**
 * 充值页面状态。
 */

public class RechargeLevelsPageEvent extends BaseEvent {
}
