package com.zallalio.ayb.model.bean.event;

/**
 * 首页 BANNER 事件
 */
public class HomeBannerEvent extends BaseEvent {
}
