/*
 * Holds the two optional query values for the order list; both are text, so a numeric limit must
 * be given as a string such as "10".
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.OrderListShell;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0,
        path = "/v1/custorder/svcOrderList",
        responseClass = OrderListShell.class
)
public class ServeOrderListRequest extends BaseRequest {

    @Param
    public String limit;
    @Param
    public String status;
}
