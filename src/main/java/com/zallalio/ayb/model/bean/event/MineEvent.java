package com.zallalio.ayb.model.bean.event;

/**
 * 跳转到我的界面
 */

public class MineEvent extends BaseEvent {
}
