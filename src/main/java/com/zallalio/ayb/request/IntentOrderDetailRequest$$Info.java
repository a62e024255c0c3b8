/*
 * Call settings for IntentOrderDetailRequest: a GET on the order intention detail path whose reply
 * is read as a UserOrderDto. setParameters copies the order ID and the channel into the URL map
 * created by the constructor. Each field is copied independently, so either one can be missing.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class IntentOrderDetailRequest$$Info extends BaseRequestInfo<IntentOrderDetailRequest> {
    public IntentOrderDetailRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v1/custorder/orderIntentionDetail";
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
            // With orderID "A1" and fromChannel null, the query holds only orderID=A1.
            urlParameters.put("orderID", request.orderID.toString());
        }
        if (request.fromChannel != null) {
            urlParameters.put("fromChannel", request.fromChannel.toString());
        }
    }
}
