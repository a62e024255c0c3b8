/*
 * Holds the order ID and order type for the pay-channel lookup; PayChannelsRequest$$Info reads
 * both fields and sends each only when it is non-null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.PayChannelShell;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(method = Http.Method.Get,
        hostType = 0,
        path = "/v1/paych/order",
        responseClass = PayChannelShell.class)

public class PayChannelsRequest extends BaseRequest {

    @Param
    public String orderID;
    @Param
    public String orderType;

}
