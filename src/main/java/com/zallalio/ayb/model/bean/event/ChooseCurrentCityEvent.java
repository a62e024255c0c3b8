package com.zallalio.ayb.model.bean.event;

/**
 * 选择当前城市
 */

public class ChooseCurrentCityEvent extends BaseEvent {
}
