/*
 * Sets up the GET for the splash list, expecting a SplashPlato reply. cityID is the only value
 * copied into the URL parameters, and only when non-null, so a request without a city sends no
 * query.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.plato.SplashPlato;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class SplashRequest$$Info extends BaseRequestInfo<SplashRequest> {
 public SplashRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v1/activityconf/splashLists";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = SplashPlato.class;
}

@Override
public void setParameters() {
       if(request != null) {
            if(((SplashRequest)this.request).cityID != null) this.urlParameters.put( "cityID",((SplashRequest)this.request).cityID.toString());
        }
    }
}
