package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.PayInfoShell;
import com.zallalio.http.annotation.HttpRequest;
import com.zallalio.http.annotation.Required;
import com.zallalio.http.annotation.UrlParam;

/**
 * orderID is required. The path and PayInfoShell response class repeat in PayInfoRequest$$Info.
 */
@HttpRequest(hostType = 0, path = "/v1/order/payInfo",responseClass = PayInfoShell.class)
public class PayInfoRequest extends BaseRequest {
    @Required
    @UrlParam
    public String orderID;
}
