/*
 * Sets up a GET to the contract lookup path whose reply type is the nested
 * SignCustomInfoRequest.Response, because the request's @Api names no responseClass. The single
 * contractUuid becomes a URL parameter only when it is not null.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class SignCustomInfoRequest$$Info extends BaseRequestInfo<SignCustomInfoRequest> {
 public SignCustomInfoRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v1/sign/contract/get";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = com.zallalio.ayb.request.SignCustomInfoRequest.Response.class;
}

@Override
public void setParameters() {
       if(request != null) {
            if(((SignCustomInfoRequest)this.request).contractUuid != null) this.urlParameters.put( "contractUuid",((SignCustomInfoRequest)this.request).contractUuid.toString());
        }
    }
}
