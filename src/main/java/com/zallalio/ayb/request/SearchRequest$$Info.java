/*
 * Builds a GET to /v2/city/searchHotword from city, keywords and getType, and reads the reply into
 * SearchRequest.Response.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class SearchRequest$$Info extends BaseRequestInfo<SearchRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
        if (request.city != null) {
            urlParameters.put("city", String.valueOf(request.city));
        }
        if (request.keywords != null) {
            urlParameters.put("keywords", String.valueOf(request.keywords));
        }
        // getType is an int, so it is sent on every call, as "getType=0" if never set; a null city
        // or null keywords is simply dropped.
        urlParameters.put("getType", String.valueOf(request.getType));
    }
    {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v2/city/searchHotword";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = SearchRequest.Response.class;
    }
}
