/*
 * Describes the pay-channel call as a GET to /v1/paych/order whose reply maps to PayChannelShell,
 * and copies the request's fields into the query map.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.PayChannelShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class PayChannelsRequest$$Info extends BaseRequestInfo<PayChannelsRequest> {

    {
        // Instance initializer: it runs before any constructor body and gives each instance its
        // own fresh maps.
        method = Http.Method.Get;
        hostType = 0;
        path = "/v1/paych/order";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = PayChannelShell.class;
    }

    @Override
    public void setParameters() {
        // A null request adds nothing, and a null orderID or orderType is left out of the query
        // rather than sent empty.
        if (request != null) {
            if (request.orderID != null) {
                urlParameters.put("orderID", request.orderID.toString());
            }
            if (request.orderType != null) {
                urlParameters.put("orderType", request.orderType.toString());
            }
        }
    }

}
