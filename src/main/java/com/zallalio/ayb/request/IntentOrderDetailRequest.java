/*
 * Intention order detail call, addressed by order ID and sending the channel alongside it as query
 * parameters.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(hostType = 0, responseClass = UserOrderDto.class, path = "/v1/custorder/orderIntentionDetail")
public class IntentOrderDetailRequest extends BaseRequest {

    @Param
    public String orderID;
    // 渠道来源
    @Param
    public String fromChannel;
}
