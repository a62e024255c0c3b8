/*
 * Builds a GET to /v3/cms/getscodepage from five optional String fields of ServeDetailRequest and
 * reads the reply as ModuleServiceDetailEntity. Each field becomes a query key of the same name
 * only when it is non-null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.module.ModuleServiceDetailEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ServeDetailRequest$$Info extends BaseRequestInfo<ServeDetailRequest> {

    @Override
    public void setParameters() {
        if(request == null) {
            return;
        }
        // Calling setParameters again overwrites these keys, but a key put by an earlier call
        // stays in the map if its field has since become null.
        if (request.cityID != null) {
            urlParameters.put("cityID", String.valueOf(request.cityID));
        }
        if (request.scode != null) {
            urlParameters.put("scode", String.valueOf(request.scode));
        }
        if (request.pageID != null) {
            urlParameters.put("pageID", String.valueOf(request.pageID));
        }
        if (request.versionNO != null) {
            urlParameters.put("versionNO", String.valueOf(request.versionNO));
        }
        if (request.startModuleID != null) {
            urlParameters.put("startModuleID", String.valueOf(request.startModuleID));
        }
    }
    {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v3/cms/getscodepage";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<>();
        postParameters = new HashMap<>();
        headerParameters = new HashMap<>();
        responseClass = ModuleServiceDetailEntity.class;
    }
}
