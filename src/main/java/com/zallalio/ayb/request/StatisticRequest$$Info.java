/*
 * Configures a POST on host type 5 whose reply is the empty nested StatisticRequest.Response. The
 * ayb value goes into the POST parameter map, not the URL map.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class StatisticRequest$$Info extends BaseRequestInfo<StatisticRequest> {
 public StatisticRequest$$Info() {
    this.method = Http.Method.Post;
    this.hostType = 5;
    this.path = "/v1/stats/click";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = com.zallalio.ayb.request.StatisticRequest.Response.class;
}

@Override
public void setParameters() {
       if(request != null) {
            // The assert fires only when assertions are enabled; otherwise a null ayb is skipped
            // by the next line and the POST goes out with no body parameters.
            assert ((StatisticRequest)this.request).ayb != null;
            if(((StatisticRequest)this.request).ayb != null) this.postParameters.put( "ayb",((StatisticRequest)this.request).ayb.toString());
        }
    }
}
