/*
 * Fixed metadata for the order list call: a GET on host type 0 with a 10-second timeout and one
 * retry, whose reply is parsed into OrdersShell.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.OrdersShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class OrdersRequest$$Info extends BaseRequestInfo<OrdersRequest> {
    public OrdersRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v1/custorder/lists";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();
        this.responseClass = OrdersShell.class;
    }

    @Override
    public void setParameters() {
        // Each of lastID, limit and history goes into the query only when set. Leaving history
        // null therefore omits that filter instead of sending an empty value.
        if (request != null) {
            if (request.lastID != null) this.urlParameters.put("lastID", request.lastID);
            if (request.limit != null) this.urlParameters.put("limit", request.limit);
            if (request.history != null) this.urlParameters.put("history", request.history);
        }
    }
}
