/*
 * Sets up a GET to /v1/washcare/check. The query is filled from the request's scode and goods
 * strings, and either one is left out when it is null.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class XihuCheckRequest$$Info extends BaseRequestInfo<XihuCheckRequest>  {

    public XihuCheckRequest$$Info() {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v1/washcare/check";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<String, String>();
        postParameters = new HashMap<String, String>();
        headerParameters = new HashMap<String, String>();
        // The response type is XihuCheckRequest's nested Response class, which declares no fields.
        responseClass = XihuCheckRequest.Response.class;
    }

    @Override
    public void setParameters() {
        if (request == null) return;

        if (request.scode != null)
            urlParameters.put("scode", request.scode.toString());

        // goods is sent as the plain string it holds, independently of scode.
        if (request.goods != null)
            urlParameters.put("goods", request.goods.toString());
    }
}
