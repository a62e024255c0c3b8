/*
 * Fixed request metadata for the city list call: a GET on host type 0 with a 10-second timeout and
 * one retry, whose reply is parsed into CitiesShell. The call takes no parameters, so
 * setParameters adds nothing.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.CitiesShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CityListRequest$$Info extends BaseRequestInfo<CityListRequest> {
    public CityListRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v2/city/lists";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();
        this.responseClass = CitiesShell.class;
    }

    @Override
    public void setParameters() {
    }
}
