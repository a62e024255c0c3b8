/*
 * Holds the settings for the POST to v1/customer/changePhone, answered as
 * ChangePhoneRequest.Response. setParameters puts the request's vcode and phone into the POST
 * form.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ChangePhoneRequest$$Info extends BaseRequestInfo<ChangePhoneRequest> {
    public ChangePhoneRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = 0;
        this.path = "v1/customer/changePhone";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = ChangePhoneRequest.Response.class;
    }

    @Override
    public void setParameters() {
        if (this.request != null) {
            // Each value is sent only when non-null, so a request built with a null vcode posts
            // phone alone.
            if (this.request.vcode != null) {
                this.postParameters.put("vcode", this.request.vcode.toString());
            }

            if (this.request.phone != null) {
                this.postParameters.put("phone", this.request.phone.toString());
            }
        }
    }
}
