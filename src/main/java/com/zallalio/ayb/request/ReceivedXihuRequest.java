/*
 * Holds the required orderID for the /v1/washcare/takeover POST; ReceivedXihuRequest$$Info puts it
 * in the post parameters when it is non-null.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Required;

@Api(method = Http.Method.Post,
        hostType = 0,
        path = "/v1/washcare/takeover",
        responseClass = String.class)

public class ReceivedXihuRequest extends BaseRequest {

    @Required
    @Param
    public String orderID;
}
