/*
 * Holds the settings for the GET to /v1/customer/checksignorder, with a 10000 ms timeout and one
 * retry, answered as CheckSignOrderRequest.Response.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CheckSignOrderRequest$$Info extends BaseRequestInfo<CheckSignOrderRequest> {
    public CheckSignOrderRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v1/customer/checksignorder";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = CheckSignOrderRequest.Response.class;
    }

    @Override
    public void setParameters() {
        // No request fields exist, so the URL carries no query parameters.
        if (this.request != null) {
        }
    }
}
