/*
 * Call settings for LocationTraceRequest: a POST on the customer trace path whose reply is read
 * into the request's empty nested Response. setParameters always posts the coordinates and adds
 * city and phone only when they are set.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class LocationTraceRequest$$Info extends BaseRequestInfo<LocationTraceRequest> {
    public LocationTraceRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = 0;
        this.path = "/v1/customer/trace";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();

        this.responseClass = LocationTraceRequest.Response.class;
    }

    @Override
    public void setParameters() {
        if (request == null)
            return;

        // post
        postParameters.put("lat", String.valueOf(request.lat));
        postParameters.put("lng", String.valueOf(request.lng));
        // city and phone can be null, so unlike the coordinates they are guarded.
        if (request.city != null) {
            postParameters.put("city", request.city.toString());
        }
        if (request.phone != null) {
            postParameters.put("phone", request.phone.toString());
        }
    }
}
