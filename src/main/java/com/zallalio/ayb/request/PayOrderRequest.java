/*
 * Holds contractUuid, status and limit as strings for the pay-order query built by
 * PayOrderRequest$$Info.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.PayOrderShell;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v1/sign/contract/payorder",
        responseClass = PayOrderShell.class)
public class PayOrderRequest extends BaseRequest {

    @Param
    public String contractUuid;
    @Param
    public String status;
    @Param
    public String limit;

    /**
     * As the only constructor it removes Java's implicit no-argument one, so all three values must
     * be given; any passed as null is not sent.
     */
    public PayOrderRequest(String contractUuid, String status, String limit) {
        this.contractUuid = contractUuid;
        this.status = status;
        this.limit = limit;
    }
}
