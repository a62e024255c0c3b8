/*
 * Holds the one required query value, orderID, for the pay info call, whose reply is read as
 * PayInfoShell.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.PayInfoShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Required;
import com.zallalio.http.annotation.Param;

@Api(hostType = 0, path = "/v1/order/payInfo",responseClass = PayInfoShell.class)
public class PayInfoRequest extends BaseRequest {
    @Required
    @Param
    public String orderID;
}
