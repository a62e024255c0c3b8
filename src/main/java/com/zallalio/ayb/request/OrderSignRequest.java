/*
 * Request bean for the sign order detail call; the two-argument constructor sets contractUuid and
 * then orderSN, and the no-argument one leaves both null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(responseClass = UserOrderDto.class, path = "/v1/sign/contract/signOrderDetail", hostType = 0)
public class OrderSignRequest extends BaseRequest {
    @Param
    public String contractUuid;
    @Param
    public String orderSN;

    public OrderSignRequest() {
    }

    public OrderSignRequest(String contractUuid, String orderSN){
        this.contractUuid = contractUuid;
        this.orderSN = orderSN;
    }
}
