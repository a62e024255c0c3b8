/*
 * Builds a GET to /v2/cms/getSvcAttention whose only query key is scode, added when non-null, and
 * maps the reply to ServiceAttentionRequest.Response with its two string lists.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ServiceAttentionRequest$$Info extends BaseRequestInfo<ServiceAttentionRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
        // The constructor accepts a null scode, and in that case the request goes out with no
        // query at all.
        if (request.scode != null) {
            urlParameters.put("scode", String.valueOf(request.scode));
        }
    }
    {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v2/cms/getSvcAttention";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = ServiceAttentionRequest.Response.class;
    }
}
