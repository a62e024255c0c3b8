/*
 * Fixed call settings for HomeConfigRequest: a GET on the main page configuration path with one
 * retry, empty URL, post and header maps, and HomeConfigEntity as the type the response is read
 * into.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.HomeConfigEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class HomeConfigRequest$$Info extends BaseRequestInfo<HomeConfigRequest> {
    public HomeConfigRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v1/conf/mainpage/get";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();

        this.responseClass = HomeConfigEntity.class;
    }

    @Override
    public void setParameters() {
        // HomeConfigRequest declares no parameters, so there is nothing to copy.
        if (request == null)
            return;
    }
}
