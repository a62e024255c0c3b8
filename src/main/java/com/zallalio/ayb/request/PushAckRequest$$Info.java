/*
 * Sets up a GET to /appcollect on hostType 4, using the empty PushAckRequest.Response as the reply
 * type.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class PushAckRequest$$Info extends BaseRequestInfo<PushAckRequest> {

    {
        method = Http.Method.Get;
        hostType = 4;
        path = "/appcollect";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = PushAckRequest.Response.class;
    }

    @Override
    public void setParameters() {
        if (request != null) {
            if (request.id != null) {
                urlParameters.put("id", request.id.toString());
            }
            // type is a primitive int, so it is sent whenever a request is set, even if never
            // assigned: a default request yields type=0.
            urlParameters.put("type", String.valueOf(request.type));
        }
    }

}
