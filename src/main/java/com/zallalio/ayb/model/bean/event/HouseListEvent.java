package com.zallalio.ayb.model.bean.event;

/**
 * 进入房屋列表界面
 */

public class HouseListEvent extends BaseEvent {
}
