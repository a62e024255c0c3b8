/*
 * Call settings for HouseSuggestRequest: a GET on the house suggest path whose reply is read as
 * HousesShell, a different type from the HouseShell used by the single-house calls. setParameters
 * adds the city to the query.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.HousesShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class HouseSuggestRequest$$Info extends BaseRequestInfo<HouseSuggestRequest> {
    public HouseSuggestRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v2/house/suggest";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();

        this.responseClass = HousesShell.class;
    }

    @Override
    public void setParameters() {
        if (request == null)
            return;

        // url
        if (request.city != null) {
            // When city is null the suggest call is made with no query parameters.
            urlParameters.put("city", request.city.toString());
        }
    }
}
