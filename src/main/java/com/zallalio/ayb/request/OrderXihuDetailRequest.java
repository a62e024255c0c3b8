/*
 * Request bean whose single orderID field is sent as a URL parameter when it is not null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(responseClass = UserOrderDto.class, path = "/v1/custorder/orderWashCareDetail", hostType = 0)
public class OrderXihuDetailRequest extends BaseRequest {
    @Param
    public String orderID;
}
