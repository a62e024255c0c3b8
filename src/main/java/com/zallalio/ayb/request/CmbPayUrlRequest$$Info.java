/*
 * Holds the settings for the POST to v1/pay/cmb/payurl, answered as CmbPayUriEntity. setParameters
 * posts out_trade_no, total_fee and attach from the request.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CmbPayUriEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CmbPayUrlRequest$$Info extends BaseRequestInfo<CmbPayUrlRequest> {
    public CmbPayUrlRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = 0;
        this.path = "v1/pay/cmb/payurl";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = CmbPayUriEntity.class;
    }

    @Override
    public void setParameters() {
        if (this.request != null) {
            if (this.request.out_trade_no != null) {
                this.postParameters.put("out_trade_no", this.request.out_trade_no.toString());
            }

            // total_fee is a primitive long, so it is always sent: an unset fee posts as "0", and
            // 1500 posts as "1500".
            this.postParameters.put("total_fee", String.valueOf(this.request.total_fee));

            // attach goes out as whatever its toString returns.
            if (this.request.attach != null) {
                this.postParameters.put("attach", this.request.attach.toString());
            }
        }
    }
}
