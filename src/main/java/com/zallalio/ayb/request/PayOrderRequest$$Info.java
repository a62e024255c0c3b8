/*
 * Sets up the pay-order call as a GET to /v1/sign/contract/payorder with a timeout of 10000 and
 * one retry, expecting a PayOrderShell, and fills the query from PayOrderRequest.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.PayOrderShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class PayOrderRequest$$Info extends BaseRequestInfo<PayOrderRequest> {

    {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v1/sign/contract/payorder";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = PayOrderShell.class;
    }

    @Override
    public void setParameters() {
        // contractUuid, status and limit each become a query parameter of the same name only when
        // non-null; for example, a null status leaves just contractUuid and limit.
        if (request != null) {
            if (request.contractUuid != null) {
                urlParameters.put("contractUuid", request.contractUuid.toString());
            }
            if (request.status != null) {
                urlParameters.put("status", request.status.toString());
            }
            if (request.limit != null) {
                urlParameters.put("limit", request.limit.toString());
            }
        }
    }

}
