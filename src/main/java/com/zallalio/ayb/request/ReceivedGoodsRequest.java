/*
 * Carries the single required orderID for the takeover POST; ReceivedGoodsRequest$$Info places it
 * in the post parameters, not the query.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Required;

@Api(method = Http.Method.Post,
        hostType = 0,
        path = "/v1/dianshang/takeover",
        responseClass = String.class)

public class ReceivedGoodsRequest extends BaseRequest {

    @Required
    @Param
    public String orderID;
}
