/*
 * Fixed metadata for the order detail call: a GET on host type 0 with a 10-second timeout and one
 * retry, whose reply is parsed into OrderShell.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.OrderShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class OrderDetailRequest$$Info extends BaseRequestInfo<OrderDetailRequest> {
    public OrderDetailRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v1/custorder/detail";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();
        this.responseClass = OrderShell.class;
    }

    @Override
    public void setParameters() {
        // The order id goes into the URL query string, and only when both the request and orderID
        // are non-null.
        if (request != null) {
            if (request.orderID != null) this.urlParameters.put("orderID", request.orderID);
        }
    }
}
