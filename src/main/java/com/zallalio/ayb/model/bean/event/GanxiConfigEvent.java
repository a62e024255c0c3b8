package com.zallalio.ayb.model.bean.event;

/**
 * 干洗配置事件
 */
public class GanxiConfigEvent extends BaseEvent {
}
