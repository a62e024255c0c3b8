/*
 * Configures a POST to /v1/zengzhi/reserve that returns ZengzhiOrderRequest.ReserverResponse.
 * setParameters puts the order's Gson JSON into the body under the key order.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ZengzhiOrderRequest$$Info extends BaseRequestInfo<ZengzhiOrderRequest>  {

    public ZengzhiOrderRequest$$Info() {
        method = Http.Method.Post;
        hostType = 0;
        path = "/v1/zengzhi/reserve";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<String, String>();
        postParameters = new HashMap<String, String>();
        headerParameters = new HashMap<String, String>();
        responseClass = ZengzhiOrderRequest.ReserverResponse.class;
    }

    @Override
    public void setParameters() {
        if (request == null) return;

        // With assertions disabled, a null order is simply not posted, which leaves postParameters
        // empty.
        assert (request.order != null);

        if (request.order != null)
            postParameters.put("order", request.order.toString());
    }
}
