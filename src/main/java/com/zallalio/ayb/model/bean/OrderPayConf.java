/*
 * Four public string fields describing one order payment, none checked here.
 */
package com.zallalio.ayb.model.bean;

public class OrderPayConf extends BaseBean{

    public String orderId;     //订单编号
    public String fromChannel;
    public String orderType;
    public String payType;
}
