/*
 * Sets up a GET to /v1/custorder/getRewardConfig that carries no parameters, so setParameters adds
 * nothing even when a request is present. The reply is mapped to RewardConfigRequest.Response.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class RewardConfigRequest$$Info extends BaseRequestInfo<RewardConfigRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
    }
    {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v1/custorder/getRewardConfig";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = RewardConfigRequest.Response.class;
    }
}
