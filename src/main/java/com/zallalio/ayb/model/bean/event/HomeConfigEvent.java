package com.zallalio.ayb.model.bean.event;

/**
 * 首页配置事件
 */
public class HomeConfigEvent extends BaseEvent {
}
