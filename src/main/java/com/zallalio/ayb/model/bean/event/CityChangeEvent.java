package com.zallalio.ayb.model.bean.event;

/**
 * 城市变化
 */

public class CityChangeEvent extends BaseEvent {
}
