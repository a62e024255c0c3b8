/*
 * Holds the single orderID query value for the order detail call, whose reply is read as
 * UserOrderDto.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(hostType = 0, path = "/v1/custorder/orderDshangDetail", responseClass = UserOrderDto.class)
public class OrderEBDetailRequest extends BaseRequest {
    @Param
    public String orderID;
}
