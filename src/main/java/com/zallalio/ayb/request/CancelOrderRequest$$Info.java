/*
 * Holds the settings for the POST to /v1/custorder/cancel, answered as OrderCancelDto. It puts the
 * request's data object, turned to text by its toString, under the form key data.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.OrderCancelDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CancelOrderRequest$$Info extends BaseRequestInfo<CancelOrderRequest> {
    public CancelOrderRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = 0;
        this.path = "/v1/custorder/cancel";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();

        this.responseClass = OrderCancelDto.class;
    }

    @Override
    public void setParameters() {
        if (this.request != null) {
            // The CancelOrderRequest constructor always fills data, so this check only matters if
            // the field is later set to null.
            if (this.request.data != null) {
                this.postParameters.put("data", this.request.data.toString());
            }
        }
    }
}
