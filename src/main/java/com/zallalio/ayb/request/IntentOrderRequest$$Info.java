/*
 * Call settings for IntentOrderRequest: a POST on the reserve-for-app path. Its reply is read into
 * the request's own nested Response class, because the @Api annotation on that request names no
 * response class. setParameters posts the whole intention object as a single entry.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class IntentOrderRequest$$Info extends BaseRequestInfo<IntentOrderRequest> {
    public IntentOrderRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = 0;
        this.path = "/v3/intention/reserveforapp";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();

        this.responseClass = IntentOrderRequest.Response.class;
    }

    @Override
    public void setParameters() {
        if (request == null)
            return;

        // Java assertions run only when they are enabled on the JVM, so the null check that
        // follows still governs what gets posted.
        assert request.intention != null;
        // post
        if (request.intention != null) {
            // The nested Order, innerIntention and form items reach the server only through the
            // string that Intention.toString produces.
            postParameters.put("intention", request.intention.toString());
        }
    }
}
