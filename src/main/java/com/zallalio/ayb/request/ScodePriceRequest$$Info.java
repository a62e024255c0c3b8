/*
 * Builds a GET to /v3/scode/prices with scode and city as query keys, each added only when its
 * field is non-null, and reads the reply as PricesShell. The timeout is 10000 ms, that is 10
 * seconds, and retryTimes is 1.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.PricesShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ScodePriceRequest$$Info extends BaseRequestInfo<ScodePriceRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
        // If both fields are null, the URL gets no parameters and no error is raised here.
        if (request.scode != null) {
            urlParameters.put("scode", String.valueOf(request.scode));
        }
        if (request.city != null) {
            urlParameters.put("city", String.valueOf(request.city));
        }
    }
    {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v3/scode/prices";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = PricesShell.class;
    }
}
