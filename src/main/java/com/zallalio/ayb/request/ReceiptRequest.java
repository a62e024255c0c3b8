/*
 * Holds contractUuid, status and limit for the receipt query built by ReceiptRequest$$Info.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.ReceiptShell;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v1/sign/contract/receipt",
        responseClass = ReceiptShell.class)
public class ReceiptRequest extends BaseRequest {

    @Param
    public String contractUuid;
    @Param
    public String status;
    @Param
    public String limit;

    /**
     * As the only constructor it removes the implicit no-argument one, so all three values must be
     * supplied, and a null value is simply not sent.
     */
    public ReceiptRequest(String contractUuid, String status, String limit) {
        this.contractUuid = contractUuid;
        this.status = status;
        this.limit = limit;
    }
}
