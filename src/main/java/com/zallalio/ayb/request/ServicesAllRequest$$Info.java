/*
 * Builds a GET to /v3/cms/getallsvcpage with cityID as the single optional query key, and reads
 * the reply as ModuleServiceAllEntity. The instance block creates new maps for each instance, so
 * parameters from one request never show up in another.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.module.ModuleServiceAllEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ServicesAllRequest$$Info extends BaseRequestInfo<ServicesAllRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
        if (request.cityID != null) {
            urlParameters.put("cityID", String.valueOf(request.cityID));
        }
    }
    {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v3/cms/getallsvcpage";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = ModuleServiceAllEntity.class;
    }
}
