/*
 * Builds a POST to v1/customer/sendVcode whose body carries the phone field under the key "phone",
 * and maps the reply to SendQRCodeRequest.Response. A null phone leaves the body map empty instead
 * of posting "null".
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class SendQRCodeRequest$$Info extends BaseRequestInfo<SendQRCodeRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
        if (request.phone != null) {
            postParameters.put("phone", String.valueOf(request.phone));
        }
    }
    {
        method = Http.Method.Post;
        hostType = 0;
        path = "v1/customer/sendVcode";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = SendQRCodeRequest.Response.class;
    }
}
