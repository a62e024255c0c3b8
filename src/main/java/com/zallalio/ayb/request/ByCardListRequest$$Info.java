/*
 * Describes ByCardListRequest as a GET to the bangyouka path on the business host with a timeout
 * of 10000 and one retry, with the reply read into ByCardListEntity. Its limit goes into the URL
 * query through urlParameters.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.ByCardListEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class ByCardListRequest$$Info extends BaseRequestInfo<ByCardListRequest> {
    public ByCardListRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = com.zallalio.ayb.request.BaseRequestInfo.HOST_TYPE_BUSINESS;
        this.path = "/v1/customer/bangyouka";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();
        this.responseClass = ByCardListEntity.class;
    }

    @Override
    public void setParameters() {
        if (this.request == null) {
            return;
        }
        // When limit is null, no limit parameter is sent.
        if (this.request.limit != null) {
            this.urlParameters.put("limit", this.request.limit.toString());
        }
    }

}
