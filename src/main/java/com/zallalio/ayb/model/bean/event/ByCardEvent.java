package com.zallalio.ayb.model.bean.event;

/**
 * 买卡事件。
 */

public class ByCardEvent extends BaseEvent {
}
