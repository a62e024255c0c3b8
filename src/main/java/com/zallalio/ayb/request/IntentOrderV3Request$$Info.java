/*
 * Call settings for IntentOrderV3Request: a GET on the v4 order detail path that returns a
 * UserOrderDto. Its reply type is the same as IntentOrderDetailRequest's, but this call sends only
 * the order ID, which setParameters puts into the URL map.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class IntentOrderV3Request$$Info extends BaseRequestInfo<IntentOrderV3Request> {
    public IntentOrderV3Request$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v4/intention/orderDetail";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();

        this.responseClass = UserOrderDto.class;
    }

    @Override
    public void setParameters() {
        if (request == null)
            return;

        // url
        if (request.orderID != null) {
            // An orderID passed as null to the constructor results in a call with an empty query.
            urlParameters.put("orderID", request.orderID.toString());
        }
    }
}
