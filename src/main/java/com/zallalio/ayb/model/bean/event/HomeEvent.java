package com.zallalio.ayb.model.bean.event;

/**
 * 跳转到首页。
 */

public class HomeEvent extends BaseEvent {
}
