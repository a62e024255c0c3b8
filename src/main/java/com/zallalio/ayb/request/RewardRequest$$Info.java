/*
 * Sets up a POST to /v1/pay/createPayment whose body carries one entry, "payment", and maps the
 * reply to RewardRequest.Response.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class RewardRequest$$Info extends BaseRequestInfo<RewardRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
        // The Payment goes through String.valueOf, so the posted value is the text its toString
        // produces, inherited through BaseBean; a null payment sends no body entry.
        if (request.payment != null) {
            postParameters.put("payment", String.valueOf(request.payment));
        }
    }
    {
        method = Http.Method.Post;
        hostType = 0;
        path = "/v1/pay/createPayment";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = RewardRequest.Response.class;
    }
}
