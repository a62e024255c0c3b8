package com.zallalio.ayb.model.bean.event;

/**
 * 城市列表
 */

public class CityListEvent extends BaseEvent {
}
