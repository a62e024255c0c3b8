package com.zallalio.ayb.model.bean.event.http;

import com.zallalio.ayb.model.bean.event.BaseEvent;

/**
 * 商城事件
 */
public class MarketEvent extends BaseEvent {

}
