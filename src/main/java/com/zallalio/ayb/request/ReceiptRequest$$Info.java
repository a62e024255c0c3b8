/*
 * Configures a GET to /v1/sign/contract/receipt answered as ReceiptShell, taking the same three
 * query values as the pay-order call.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.ReceiptShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ReceiptRequest$$Info extends BaseRequestInfo<ReceiptRequest> {

    {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v1/sign/contract/receipt";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = ReceiptShell.class;
    }

    @Override
    public void setParameters() {
        // contractUuid, status and limit are each copied under their own name only when non-null;
        // calling this again overwrites the same keys rather than duplicating them.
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
