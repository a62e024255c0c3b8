/*
 * Order detail call for the v4 path. The order ID is supplied at construction.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(hostType = 0, responseClass = UserOrderDto.class, path = "/v4/intention/orderDetail")
public class IntentOrderV3Request extends BaseRequest {
    @Param
    public String orderID;
    /**
     * This is the only declared constructor, so Java generates no no-argument one and every caller
     * must pass an order ID.
     */
    public IntentOrderV3Request(String orderID) {
        this.orderID = orderID;
    }
}
