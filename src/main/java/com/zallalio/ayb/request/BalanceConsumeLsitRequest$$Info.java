/*
 * Describes BalanceConsumeLsitRequest as a GET to the business host's trade-list path with a
 * timeout of 10000 and one retry, with the reply read into BalanceConsumeEntity. Its limit goes
 * into the URL query through urlParameters, not the body.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BalanceConsumeEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class BalanceConsumeLsitRequest$$Info extends BaseRequestInfo<BalanceConsumeLsitRequest> {
    public BalanceConsumeLsitRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = com.zallalio.ayb.request.BaseRequestInfo.HOST_TYPE_BUSINESS;
        this.path = "/v1/customer/tradelists";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();
        this.responseClass = BalanceConsumeEntity.class;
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
