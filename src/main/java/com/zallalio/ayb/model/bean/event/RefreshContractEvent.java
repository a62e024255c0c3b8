package com.zallalio.ayb.model.bean.event;

/**
 * 刷新合同事件
 */

public class RefreshContractEvent extends BaseEvent {
}
