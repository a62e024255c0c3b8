/*
 * Event carrying the canChat flag, which stays false unless set.
 */
package com.zallalio.ayb.model.bean.event;

/**
 * 易聊系统状态变化事件
 */

public class EasemobStatusChangeEvent extends BaseEvent {
    public boolean canChat;
}
