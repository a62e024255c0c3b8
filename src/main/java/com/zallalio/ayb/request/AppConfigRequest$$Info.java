/*
 * Describes AppConfigRequest as a GET to the business host with a timeout of 10000 and one retry,
 * with the reply read into AppConfig. The request has no @Param fields, so setParameters adds
 * nothing and all three parameter maps stay empty.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class AppConfigRequest$$Info extends BaseRequestInfo<AppConfigRequest> {
    public AppConfigRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = com.zallalio.ayb.request.BaseRequestInfo.HOST_TYPE_BUSINESS;
        this.path = "/v1/plato/get";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();
        this.responseClass = AppConfig.class;
    }

    @Override
    public void setParameters() {
        if (this.request == null) {
            return;
        }
    }

}
