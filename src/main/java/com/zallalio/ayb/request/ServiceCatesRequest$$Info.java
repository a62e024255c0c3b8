/*
 * Builds a GET to v1/cms/getCates with city as the only query key, and reads the reply as
 * HomeCateShell.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.HomeCateShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ServiceCatesRequest$$Info extends BaseRequestInfo<ServiceCatesRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
        
        // With assertions enabled, a null city throws AssertionError here; without them, the check
        // below just leaves city out of the query.
        assert request.city != null;
        
        if (request.city != null) {
            urlParameters.put("city", String.valueOf(request.city));
        }
    }
    {
        method = Http.Method.Get;
        hostType = 0;
        path = "v1/cms/getCates";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = HomeCateShell.class;
    }
}
