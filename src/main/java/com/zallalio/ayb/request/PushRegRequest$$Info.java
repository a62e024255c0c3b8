/*
 * Builds a GET to /v1/register on hostType 4 with a timeout of 10000 and one retry, whose reply
 * type is the empty PushRegRequest.Response.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class PushRegRequest$$Info extends BaseRequestInfo<PushRegRequest> {

    {
        method = Http.Method.Get;
        hostType = 4;
        path = "/v1/register";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = PushRegRequest.Response.class;
    }

    @Override
    public void setParameters() {
        // phone, aybid, pushid and platform each go into the query under the same name only when
        // non-null, so a request with just pushid set sends a single parameter.
        if (request != null) {
            if (request.phone != null) {
                urlParameters.put("phone", request.phone.toString());
            }
            if (request.aybid != null) {
                urlParameters.put("aybid", request.aybid.toString());
            }
            if (request.pushid != null) {
                urlParameters.put("pushid", request.pushid.toString());
            }
            if (request.platform != null) {
                urlParameters.put("platform", request.platform.toString());
            }
        }
    }

}
