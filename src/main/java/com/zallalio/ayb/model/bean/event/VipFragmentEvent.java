package com.zallalio.ayb.model.bean.event;

/**
 * 打开VIP会员列表
 */

public class VipFragmentEvent extends BaseEvent {
}
