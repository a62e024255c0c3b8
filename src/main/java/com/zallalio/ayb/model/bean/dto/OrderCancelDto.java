/*
 * Result of a cancel call: order identity, source channel and a success flag that reads false when
 * absent.
 */
package com.zallalio.ayb.model.bean.dto;

public class OrderCancelDto extends BaseDto {

    public String scode;
    public String orderID;
    public String orderType;
    public boolean result;
    public String fromChannel;

}
