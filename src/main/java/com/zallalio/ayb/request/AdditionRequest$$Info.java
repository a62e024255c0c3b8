/*
 * Describes AdditionRequest as a POST to the business host with a timeout of 10000 and one retry,
 * with the reply read into AdditionRequest.OrderInfo. Its single data parameter goes into the
 * body.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class AdditionRequest$$Info extends BaseRequestInfo<AdditionRequest> {
    public AdditionRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = com.zallalio.ayb.request.BaseRequestInfo.HOST_TYPE_BUSINESS;
        this.path = "/v1/ocitem/reserve";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();
        this.responseClass = AdditionRequest.OrderInfo.class;
    }

    @Override
    public void setParameters() {
        if (this.request == null) {
            return;
        }
        // data goes into the body in its toString() form and is left out when null.
        if (this.request.data != null) {
            this.postParameters.put("data", this.request.data.toString());
        }
    }

}
