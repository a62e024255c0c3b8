/*
 * Configures a GET to v3/scode/prices returning PricesShell, with a timeout of 10000 and one
 * retry, and maps city and scode into the query.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.PricesShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class PriceInfoRequest$$Info extends BaseRequestInfo<PriceInfoRequest> {

    {
        method = Http.Method.Get;
        hostType = 0;
        path = "v3/scode/prices";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = PricesShell.class;
    }

    @Override
    public void setParameters() {
        // Only non-null city and scode are put; with a null request the query map stays empty.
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
