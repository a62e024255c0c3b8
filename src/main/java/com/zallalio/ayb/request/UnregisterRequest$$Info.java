/*
 * Sets up the POST to the deregister path with the empty UnregisterRequest.Response as reply type.
 * vcode is the only value copied, into the POST parameter map, and it is skipped when null.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class UnregisterRequest$$Info extends BaseRequestInfo<UnregisterRequest> {
 public UnregisterRequest$$Info() {
    this.method = Http.Method.Post;
    this.hostType = 0;
    this.path = "/v1/customer/deregister";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = com.zallalio.ayb.request.UnregisterRequest.Response.class;
}

@Override
public void setParameters() {
       if(request != null) {
            if(((UnregisterRequest)this.request).vcode != null) this.postParameters.put( "vcode",((UnregisterRequest)this.request).vcode.toString());
        }
    }
}
