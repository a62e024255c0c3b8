/*
 * Holds the settings for the POST to /v1/hero/call/get, answered as CallHeroPhoneEntity.
 * setParameters copies heroUuid, orderID and orderType from the request into the POST form.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CallHeroPhoneEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CallHeroPhoneRequest$$Info extends BaseRequestInfo<CallHeroPhoneRequest> {
    public CallHeroPhoneRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = 0;
        this.path = "/v1/hero/call/get";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = CallHeroPhoneEntity.class;
    }

    @Override
    public void setParameters() {
        // With no request set, the form stays empty. Each field below is added only when non-null,
        // so a request with only orderID set sends just that one key.
        if (this.request != null) {
            if (this.request.heroUuid != null) {
                this.postParameters.put("heroUuid", this.request.heroUuid.toString());
            }

            if (this.request.orderID != null) {
                this.postParameters.put("orderID", this.request.orderID.toString());
            }

            if (this.request.orderType != null) {
                this.postParameters.put("orderType", this.request.orderType.toString());
            }
        }
    }
}
