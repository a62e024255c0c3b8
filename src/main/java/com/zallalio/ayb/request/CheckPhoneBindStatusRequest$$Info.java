/*
 * Holds the settings for the GET to /v1/wechat/isbindwechat, answered as CheckBindPhoneEntity. It
 * puts the request's data bean, as text from its toString, into the URL parameter data.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CheckBindPhoneEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CheckPhoneBindStatusRequest$$Info extends BaseRequestInfo<CheckPhoneBindStatusRequest> {
    public CheckPhoneBindStatusRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v1/wechat/isbindwechat";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = CheckBindPhoneEntity.class;
    }

    @Override
    public void setParameters() {
        if (this.request != null) {
            // With data null, the GET is sent with no parameters at all.
            if (this.request.data != null) {
                this.urlParameters.put("data", this.request.data.toString());
            }
        }
    }
}
