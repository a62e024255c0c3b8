/*
 * Request bean holding the order list filters; all five are strings, so numeric values such as
 * limit are passed as text and are not checked here.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.OrderListShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(path = "/v1/custorder/listsAll", responseClass = OrderListShell.class, hostType = 0)
public class OrderListRequest extends BaseRequest {
    @Param
    public String limit;
    @Param
    public String orderType;
    @Param
    public String status;
    @Param
    public String custID;
    @Param
    public String adminStatus;
}
