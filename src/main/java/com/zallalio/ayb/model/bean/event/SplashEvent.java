package com.zallalio.ayb.model.bean.event;

/**
 * 闪屏事件
 */
public class SplashEvent extends BaseEvent {
}
