/*
 * Sets up a GET to /v1/recharge/reserve parsed into RechargeOrderInfoDto. setParameters copies the
 * request's single amt value into the query string.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.RechargeOrderInfoDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class VipRechargeOrderRequest$$Info extends BaseRequestInfo<VipRechargeOrderRequest>  {

    public VipRechargeOrderRequest$$Info() {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v1/recharge/reserve";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<String, String>();
        postParameters = new HashMap<String, String>();
        headerParameters = new HashMap<String, String>();
        responseClass = RechargeOrderInfoDto.class;
    }

    @Override
    public void setParameters() {
        if (request == null) return;

        // amt is an int, so it is sent without a null check and an unset field goes out as "0".
        // For example, amt 50 becomes amt=50.
        urlParameters.put("amt", String.valueOf(request.amt));
    }
}
