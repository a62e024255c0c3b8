/*
 * Event carrying an OrderSuccessEntity for a contract payment, null until set.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.OrderSuccessEntity;

/**
 * 签约合同支付成功
 */

public class SignContractPaySuccessEvent extends BaseEvent {
    public OrderSuccessEntity successEntity;
}
