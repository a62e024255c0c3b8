/*
 * Holds the settings for the GET to /v1/pay/cmb/cancelprotocol, with a 10000 ms timeout and one
 * retry, answered as CancelProtocolRequest.CancelProtocolResponse.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CancelProtocolRequest$$Info extends BaseRequestInfo<CancelProtocolRequest> {
    public CancelProtocolRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v1/pay/cmb/cancelprotocol";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = CancelProtocolRequest.CancelProtocolResponse.class;
    }

    @Override
    public void setParameters() {
        // The request carries no fields, so no URL or form parameters are added even when a
        // request is set.
        if (this.request != null) {
        }
    }
}
