/*
 * Configures a POST to v1/washcare/reserve. Its body gets one field, order, holding the JSON that
 * Order.toString builds with Gson.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class XihuReserveRequest$$Info extends BaseRequestInfo<XihuReserveRequest>  {

    public XihuReserveRequest$$Info() {
        method = Http.Method.Post;
        hostType = 0;
        path = "v1/washcare/reserve";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<String, String>();
        postParameters = new HashMap<String, String>();
        headerParameters = new HashMap<String, String>();
        responseClass = XihuReserveRequest.ReserverResponse.class;
    }

    @Override
    public void setParameters() {
        if (request == null) return;

        // The assert runs only when assertions are enabled. Otherwise a null order falls through
        // to the check below, and the body stays empty.
        assert (request.order != null);

        if (request.order != null)
            postParameters.put("order", request.order.toString());
    }
}
