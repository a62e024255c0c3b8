/*
 * Event carrying the red-dot show flag, false unless set.
 */
package com.zallalio.ayb.model.bean.event;

/**
 * 小红点显示状态的事件
 */

public class RedPointEvent extends BaseEvent{
     public boolean show;
}
