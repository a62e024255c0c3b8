/*
 * Holds the settings for the GET to /v2/city/cityConf, with a 10000 ms timeout and one retry,
 * answered as CityConfigEntity.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CityConfigEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CityConfigRequest$$Info extends BaseRequestInfo<CityConfigRequest> {
    public CityConfigRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v2/city/cityConf";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = CityConfigEntity.class;
    }

    @Override
    public void setParameters() {
        // CityConfigRequest declares no fields, so nothing is copied into the URL.
        if (this.request != null) {
        }
    }
}
