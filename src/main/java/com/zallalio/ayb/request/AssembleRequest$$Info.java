/*
 * Describes AssembleRequest as a POST to the assembler path on the business host, with a timeout
 * of 10000 and one retry; the reply is read into a plain HashMap. setParameters puts the JSON text
 * built by AssembleRequest.setRequestList into the body as requestList.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class AssembleRequest$$Info extends BaseRequestInfo<AssembleRequest> {
    public AssembleRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = com.zallalio.ayb.request.BaseRequestInfo.HOST_TYPE_BUSINESS;
        this.path = "/v1/assembler/get";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();
        this.responseClass = HashMap.class;
    }

    @Override
    public void setParameters() {
        if (this.request == null) {
            return;
        }
        // The parameter is left out when setRequestList was never called.
        if (this.request.requestList != null) {
            this.postParameters.put("requestList", this.request.requestList.toString());
        }
    }

}
