package com.zallalio.ayb.model.bean.event;

/**
 * 配置更新事件。
 */

public class BaojieConfigEvent extends BaseEvent {
}
