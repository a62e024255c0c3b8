/*
 * Call settings for IntentionOrderListRequest: a GET on the intention order list path whose reply
 * is read as an IntentionOrderShell. setParameters copies the request's limit, when it is set,
 * into the URL map.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.IntentionOrderShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class IntentionOrderListRequest$$Info extends BaseRequestInfo<IntentionOrderListRequest> {
    public IntentionOrderListRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "v1/ayiorder/intention/lists";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();

        this.responseClass = IntentionOrderShell.class;
    }

    @Override
    public void setParameters() {
        if (request == null)
            return;

        // url
        if (request.limit != null) {
            // limit is a String, so it is sent exactly as given, for example "20", with no numeric
            // check.
            urlParameters.put("limit", request.limit.toString());
        }
    }
}
