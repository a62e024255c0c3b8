/*
 * Holds the settings for the GET to /v3/cms/getcitycatepage, answered as HomeModuleEntity.
 * setParameters copies startModuleID, pageID and versionNO into the URL parameters.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.module.HomeModuleEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CateServiceRequest$$Info extends BaseRequestInfo<CateServiceRequest> {
    public CateServiceRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v3/cms/getcitycatepage";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = HomeModuleEntity.class;
    }

    @Override
    public void setParameters() {
        // None of the three fields is required, and each is added only when non-null. A request
        // with only pageID set yields a URL carrying just pageID, and an absent request adds
        // nothing.
        if (this.request != null) {
            if (this.request.startModuleID != null) {
                this.urlParameters.put("startModuleID", this.request.startModuleID.toString());
            }

            if (this.request.pageID != null) {
                this.urlParameters.put("pageID", this.request.pageID.toString());
            }

            if (this.request.versionNO != null) {
                this.urlParameters.put("versionNO", this.request.versionNO.toString());
            }
        }
    }
}
