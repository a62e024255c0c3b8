/*
 * Sets up a POST to v1/customer/sendSms4deregister that sends no parameters: setParameters only
 * checks for a null request, and all three maps stay empty. The reply maps to a Response with no
 * fields, so nothing is read from it.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class SendDeregisterCodeRequest$$Info extends BaseRequestInfo<SendDeregisterCodeRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
    }
    {
        method = Http.Method.Post;
        hostType = 0;
        path = "v1/customer/sendSms4deregister";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = SendDeregisterCodeRequest.Response.class;
    }
}
