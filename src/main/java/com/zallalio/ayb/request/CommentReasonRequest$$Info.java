/*
 * Holds the settings for the GET to /v1/order/remarkOptions, answered as
 * CommentReasonRequest.Response. It adds the request's id as a URL parameter when id is non-null.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CommentReasonRequest$$Info extends BaseRequestInfo<CommentReasonRequest> {
    public CommentReasonRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v1/order/remarkOptions";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = CommentReasonRequest.Response.class;
    }

    @Override
    public void setParameters() {
        // Without a request, or with a null id, the GET carries no parameters.
        if (this.request != null) {
            if (this.request.id != null) {
                this.urlParameters.put("id", this.request.id.toString());
            }
        }
    }
}
