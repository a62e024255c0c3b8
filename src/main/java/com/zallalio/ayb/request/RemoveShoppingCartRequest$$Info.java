/*
 * Sends a POST to /v2/dianshang/cart/remove with id in the post body, reading the reply into
 * RemoveShoppingCartRequest.Response.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class RemoveShoppingCartRequest$$Info extends BaseRequestInfo<RemoveShoppingCartRequest> {

    {
        method = Http.Method.Post;
        hostType = 0;
        path = "/v2/dianshang/cart/remove";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = RemoveShoppingCartRequest.Response.class;
    }

    @Override
    public void setParameters() {
        if (request != null) {
            // A null id leaves the post map empty, since nothing else is added here.
            if (request.id != null) {
                postParameters.put("id", request.id.toString());
            }
        }
    }

}
