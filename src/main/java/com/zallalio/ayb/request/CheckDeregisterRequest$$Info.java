/*
 * Holds the settings for the POST to /v1/customer/checkderegister, with a 10000 ms timeout and one
 * retry, answered as CheckDeregisterRequest.Response.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CheckDeregisterRequest$$Info extends BaseRequestInfo<CheckDeregisterRequest> {
    public CheckDeregisterRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = 0;
        this.path = "/v1/customer/checkderegister";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = CheckDeregisterRequest.Response.class;
    }

    @Override
    public void setParameters() {
        // The request has no @Param fields, so the POST goes out with an empty form.
        if (this.request != null) {
        }
    }
}
