/*
 * Call settings for HotWordsRequest: a GET on the hot words path that returns a HotWordDto. The
 * query carries at most one entry, the city, taken from the request in setParameters into the URL
 * map the constructor creates.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.HotWordDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class HotWordsRequest$$Info extends BaseRequestInfo<HotWordsRequest> {
    public HotWordsRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = 0;
        this.path = "/v1/cms/hotwords";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();

        this.responseClass = HotWordDto.class;
    }

    @Override
    public void setParameters() {
        if (request == null)
            return;

        // url
        if (request.city != null) {
            // When city is null the request goes out with no query parameters at all.
            urlParameters.put("city", request.city.toString());
        }
    }
}
