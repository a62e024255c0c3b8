/*
 * Call settings for IntentOredrInfoRequest: a GET on the current intention version path whose
 * reply is read as an IntentOrderShell. setParameters adds the scode to the URL map when it is
 * present.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.IntentOrderShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class IntentOredrInfoRequest$$Info extends BaseRequestInfo<IntentOredrInfoRequest> {
    public IntentOredrInfoRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v3/intention/currversion";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();

        this.responseClass = IntentOrderShell.class;
    }

    @Override
    public void setParameters() {
        if (request == null)
            return;

        // url
        if (request.scode != null) {
            // The query key is exactly "scode", the same name the field carries on the request
            // class.
            urlParameters.put("scode", request.scode.toString());
        }
    }
}
