/*
 * Sends a POST to /v1/washcare/takeover with orderID in the post body and reads the reply as a
 * String, the same shape as ReceivedGoodsRequest$$Info on another path.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ReceivedXihuRequest$$Info extends BaseRequestInfo<ReceivedXihuRequest> {

    {
        method = Http.Method.Post;
        hostType = 0;
        path = "/v1/washcare/takeover";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = String.class;
    }

    @Override
    public void setParameters() {
        if (request != null) {
            // The assert is skipped unless assertions are enabled, so a null orderID is then
            // simply omitted.
            assert request.orderID != null;
            if (request.orderID != null) {
                postParameters.put("orderID", request.orderID.toString());
            }
        }
    }

}
