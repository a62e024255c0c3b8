/*
 * Configures a GET to /v1/wechat/verifyforlogin parsed into WxLoginVerifyBean. setParameters
 * copies the request's code and channel strings into the query string.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.WxLoginVerifyBean;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class WxLoginVerifyRequest$$Info extends BaseRequestInfo<WxLoginVerifyRequest>  {

    public WxLoginVerifyRequest$$Info() {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v1/wechat/verifyforlogin";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<String, String>();
        postParameters = new HashMap<String, String>();
        headerParameters = new HashMap<String, String>();
        responseClass = WxLoginVerifyBean.class;
    }

    @Override
    public void setParameters() {
        if (request == null) return;

        // A null field is skipped rather than sent, so a missing code leaves the key out of the
        // URL.
        if (request.code != null)
            urlParameters.put("code", request.code.toString());

        // Checked separately from code, so either value, both or neither may be sent.
        if (request.channel != null)
            urlParameters.put("channel", request.channel.toString());
    }
}
