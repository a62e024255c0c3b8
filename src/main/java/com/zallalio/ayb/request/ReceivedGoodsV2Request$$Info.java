/*
 * Sets up a POST to /v2/custorder/receive, sending orderID and goodsSupplierID in the body and
 * expecting a ReceivedGoodsV2Request.Response.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ReceivedGoodsV2Request$$Info extends BaseRequestInfo<ReceivedGoodsV2Request> {

    {
        method = Http.Method.Post;
        hostType = 0;
        path = "/v2/custorder/receive";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = ReceivedGoodsV2Request.Response.class;
    }

    @Override
    public void setParameters() {
        if (request != null) {
            // This check runs only when assertions are enabled; without them a null orderID is
            // skipped like any other null field, and goodsSupplierID is optional in the same way.
            assert request.orderID != null;
            if (request.orderID != null) {
                postParameters.put("orderID", request.orderID.toString());
            }
            if (request.goodsSupplierID != null) {
                postParameters.put("goodsSupplierID", request.goodsSupplierID.toString());
            }
        }
    }

}
