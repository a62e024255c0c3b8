package com.zallalio.ayb.model.bean.event;

/**
 * 城市控制跳转
 */

public class CityListPageEvent extends BaseEvent {
}
