/*
 * Request bean for this detail call; the one-argument constructor fills orderID, while the
 * no-argument one leaves it null, so the parameter is left off.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(responseClass = UserOrderDto.class, path = "/v1/custorder/orderocDetail", hostType = 0)
public class OrderOCDetailRequest extends BaseRequest {
    @Param
    public String orderID;

    public OrderOCDetailRequest(String orderID) {
        this.orderID = orderID;
    }

    public OrderOCDetailRequest() {
    }
}
