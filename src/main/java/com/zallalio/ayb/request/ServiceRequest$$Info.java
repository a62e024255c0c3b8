/*
 * Builds a GET to /v1/scode/catelist from city and type, and reads the reply into
 * ServiceRequest.Response.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ServiceRequest$$Info extends BaseRequestInfo<ServiceRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
        
        // This runs only when assertions are enabled; otherwise a null city is silently dropped
        // from the query.
        assert request.city != null;
        
        if (request.city != null) {
            urlParameters.put("city", String.valueOf(request.city));
        }
        urlParameters.put("type", String.valueOf(request.type));
    }
    {
        method = Http.Method.Get;
        // hostType is -1 here, while the other requests beside it set 0.
        hostType = -1;
        path = "/v1/scode/catelist";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = ServiceRequest.Response.class;
    }
}
