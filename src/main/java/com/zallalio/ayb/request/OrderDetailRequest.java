/*
 * Order detail request whose one parameter, orderID, is put into the URL query by
 * OrderDetailRequest$$Info.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.OrderShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

/**
 * 订单详情（旧版订单中心）
 */
@Api(hostType = 0, path = "/v1/custorder/detail", responseClass = OrderShell.class)
public class OrderDetailRequest extends BaseRequest {

    @Param
    public String orderID;
}
