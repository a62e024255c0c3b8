/*
 * Holds the settings for the GET to v1/custorder/listsForComment, answered as
 * CommentListRequest.Response. setParameters puts commentStatus and limit into the URL.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CommentListRequest$$Info extends BaseRequestInfo<CommentListRequest> {
    public CommentListRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "v1/custorder/listsForComment";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = CommentListRequest.Response.class;
    }

    @Override
    public void setParameters() {
        if (this.request != null) {
            // commentStatus is an int and is always added, so a status of 0 is sent as "0"; limit
            // is skipped when null.
            this.urlParameters.put("commentStatus", String.valueOf(this.request.commentStatus));

            if (this.request.limit != null) {
                this.urlParameters.put("limit", this.request.limit.toString());
            }
        }
    }
}
