package com.zallalio.ayb.model.bean.event;

/**
 * 进入服务详情事件
 *
 */
public class ServeDetailEvent extends BaseEvent {
}
