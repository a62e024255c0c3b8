/*
 * Configures a GET to /v2/resource/hours answered as ResourceHoursEntity, with a timeout of 10000
 * and one retry.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.ResourceHoursEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ResourceHoursRequest$$Info extends BaseRequestInfo<ResourceHoursRequest> {

    {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v2/resource/hours";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = ResourceHoursEntity.class;
    }

    @Override
    public void setParameters() {
        // cityID is the only parameter; when it or the request is null, the query map stays empty.
        if (request != null) {
            if (request.cityID != null) {
                urlParameters.put("cityID", request.cityID.toString());
            }
        }
    }

}
