package com.zallalio.ayb.model.bean.event;

/**
 * 版本获取完成
 *
 */
public class VersionUpdateEvent extends BaseEvent {

}
