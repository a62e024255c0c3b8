/*
 * Describes BuyGoldRequest as a GET to the buyGold path on the business host with a timeout of
 * 10000 and one retry, with the reply read into BuyGoldRequest.Response. The request has no @Param
 * fields, so setParameters fills nothing and every parameter map stays empty.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class BuyGoldRequest$$Info extends BaseRequestInfo<BuyGoldRequest> {
    public BuyGoldRequest$$Info() {
        this.method = Http.Method.Get;
        this.hostType = com.zallalio.ayb.request.BaseRequestInfo.HOST_TYPE_BUSINESS;
        this.path = "/v1/vipcard/buyGold";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<String, String>();
        this.postParameters = new HashMap<String, String>();
        this.headerParameters = new HashMap<String, String>();
        this.responseClass = BuyGoldRequest.Response.class;
    }

    @Override
    public void setParameters() {
        if (this.request == null) {
            return;
        }
    }

}
