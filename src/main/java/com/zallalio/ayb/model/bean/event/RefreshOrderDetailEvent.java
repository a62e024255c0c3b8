package com.zallalio.ayb.model.bean.event;

/**
 * 刷新订单详情界面的数据
 */

public class RefreshOrderDetailEvent extends BaseEvent {
}
