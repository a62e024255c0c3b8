/*
 * Configures the POST that changes the customer's name and reads the reply as a plain String.
 * setParameters puts name into the POST parameter map only when it is non-null, so a null name
 * yields a body with no parameters.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class UpdateNameRequest$$Info extends BaseRequestInfo<UpdateNameRequest> {
 public UpdateNameRequest$$Info() {
    this.method = Http.Method.Post;
    this.hostType = 0;
    this.path = "/v1/customer/updateName";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = java.lang.String.class;
}

@Override
public void setParameters() {
       if(request != null) {
            if(((UpdateNameRequest)this.request).name != null) this.postParameters.put( "name",((UpdateNameRequest)this.request).name.toString());
        }
    }
}
