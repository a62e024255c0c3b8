/*
 * Configures a GET to v2/plato/reserveRecommend answered as RecommendShell, with a timeout of
 * 10000 and one retry, and copies city and scode from RecommendRequest into the query.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.RecommendShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class RecommendRequest$$Info extends BaseRequestInfo<RecommendRequest> {

    {
        method = Http.Method.Get;
        hostType = 0;
        path = "v2/plato/reserveRecommend";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = RecommendShell.class;
    }

    @Override
    public void setParameters() {
        // Each field is checked on its own; a null one is left out, and a null request leaves the
        // query empty.
        if (request != null) {
            if (request.city != null) {
                urlParameters.put("city", request.city.toString());
            }
            if (request.scode != null) {
                urlParameters.put("scode", request.scode.toString());
            }
        }
    }

}
