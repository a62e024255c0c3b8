/*
 * Describes BaojieOrderRequest as a POST to the reserve path with a timeout of 10000 and one
 * retry, with the reply read into ReserverResponse. The single order parameter goes into the body
 * as the JSON text from BaojieOrder.toString.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class BaojieOrderRequest$$Info extends BaseRequestInfo<BaojieOrderRequest> {
    public BaojieOrderRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = com.zallalio.ayb.request.BaseRequestInfo.HOST_TYPE_BUSINESS;
        this.path = "/v1/baojie/reserve";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();
        this.responseClass = BaojieOrderRequest.ReserverResponse.class;
    }

    @Override
    public void setParameters() {
        if (this.request == null) {
            return;
        }
        // With assertions off, a null order is just left out of the body.
        assert this.request.order != null;
        if (this.request.order != null) {
            this.postParameters.put("order", this.request.order.toString());
        }
    }

}
