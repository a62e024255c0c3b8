package com.zallalio.ayb.model.bean.dto;

/**
 * 缴费单
 */
public class PayOrderDto extends BaseDto {
    /**
     * payAmt is the amount still to pay, as text.
     */
    public String orderID, scode, scodeName, svcTime, payAmt;
}
