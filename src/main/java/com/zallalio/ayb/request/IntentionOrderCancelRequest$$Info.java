/*
 * Call settings for IntentionOrderCancelRequest: a POST on the intention cancel path whose reply
 * is kept as a plain String. setParameters puts the reason and the intention ID into the post map,
 * each one only when it is non-null.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class IntentionOrderCancelRequest$$Info extends BaseRequestInfo<IntentionOrderCancelRequest> {
    public IntentionOrderCancelRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = 0;
        this.path = "v1/intention/cancel";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();

        this.responseClass = String.class;
    }

    @Override
    public void setParameters() {
        if (request == null)
            return;

        // post
        if (request.reason != null) {
            // A cancel with a null reason posts only intentionID; with both fields set the body
            // has two entries.
            postParameters.put("reason", request.reason.toString());
        }
        if (request.intentionID != null) {
            postParameters.put("intentionID", request.intentionID.toString());
        }
    }
}
