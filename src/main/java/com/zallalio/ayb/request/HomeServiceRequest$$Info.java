/*
 * Call settings for HomeServiceRequest. The constructor fixes a GET on the city home page path,
 * creates empty maps and names HomeModuleEntity as the response type. setParameters then copies
 * the request's four string fields into the URL map, and it relies on those maps already existing.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.module.HomeModuleEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class HomeServiceRequest$$Info extends BaseRequestInfo<HomeServiceRequest> {
    public HomeServiceRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v3/cms/getcityhomepage";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();

        this.responseClass = HomeModuleEntity.class;
    }

    @Override
    public void setParameters() {
        // With no request attached, the maps stay empty.
        if (request == null)
            return;

        // url
        if (request.cityID != null) {
            // Each field is added only when non-null, so a request with just cityID set yields one
            // query entry. The map is never cleared, and put replaces an earlier value under the
            // same key.
            urlParameters.put("cityID", request.cityID.toString());
        }
        if (request.startModuleID != null) {
            urlParameters.put("startModuleID", request.startModuleID.toString());
        }
        if (request.pageID != null) {
            urlParameters.put("pageID", request.pageID.toString());
        }
        if (request.versionNO != null) {
            urlParameters.put("versionNO", request.versionNO.toString());
        }
    }
}
