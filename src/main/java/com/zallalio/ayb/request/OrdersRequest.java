/*
 * Order list request in which lastID, limit and history are all optional query parameters, each
 * sent only when non-null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.OrdersShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

/**
 * 订单列表（旧版订单中心），从 lastID 之后按页取
 */
@Api(hostType = 0, path = "/v1/custorder/lists", responseClass = OrdersShell.class)
public class OrdersRequest extends BaseRequest {

    @Param
    public String lastID;

    /**
     * 起始行和行数，如 "0,10"
     */
    @Param
    public String limit;

    /**
     * "1"：只要已结束的订单（历史订单）
     */
    @Param
    public String history;
}
