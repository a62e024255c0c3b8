/*
 * Builds a GET to /v1/custorder/svcOrderList with limit and status as optional query keys, and
 * reads the reply as OrderListShell.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.OrderListShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ServeOrderListRequest$$Info extends BaseRequestInfo<ServeOrderListRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
        // limit is a String, not a number, so whatever text the caller sets, such as "20", passes
        // through String.valueOf unchanged and is not checked here.
        if (request.limit != null) {
            urlParameters.put("limit", String.valueOf(request.limit));
        }
        if (request.status != null) {
            urlParameters.put("status", String.valueOf(request.status));
        }
    }
    {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v1/custorder/svcOrderList";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = OrderListShell.class;
    }
}
