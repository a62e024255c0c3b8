/*
 * Request bean whose orderID is its only parameter; its @Api values match
 * OrderMallDetailRequest$$Info.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(responseClass = UserOrderDto.class, path = "/v2/custorder/orderDshangDetail", hostType = 0)
public class OrderMallDetailRequest extends BaseRequest {
    @Param
    public String orderID;
}
