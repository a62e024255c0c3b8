/*
 * Holds the settings for the GET to v2/cms/getHomePage, answered as CateServiceShell.
 * setParameters copies cityID, city and code into the URL parameters.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CateServiceShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CateServiceListRequest$$Info extends BaseRequestInfo<CateServiceListRequest> {
    public CateServiceListRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "v2/cms/getHomePage";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = CateServiceShell.class;
    }

    @Override
    public void setParameters() {
        if (this.request != null) {
            // Each assert checks a required field only when assertions are enabled. The paired if
            // still drops a null field instead of throwing, so a request lacking city is sent with
            // only cityID and code.
            assert this.request.cityID != null;
            if (this.request.cityID != null) {
                this.urlParameters.put("cityID", this.request.cityID.toString());
            }

            assert this.request.city != null;
            if (this.request.city != null) {
                this.urlParameters.put("city", this.request.city.toString());
            }

            assert this.request.code != null;
            if (this.request.code != null) {
                this.urlParameters.put("code", this.request.code.toString());
            }
        }
    }
}
