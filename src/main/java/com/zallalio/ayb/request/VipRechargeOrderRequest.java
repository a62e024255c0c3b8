/*
 * GET request with one integer query parameter.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.RechargeOrderInfoDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(hostType = 0,
         path = "/v1/recharge/reserve",
         responseClass = RechargeOrderInfoDto.class)
public class VipRechargeOrderRequest extends BaseRequest {
    /**
     * Read by VipRechargeOrderRequest$$Info.setParameters and sent as the amt query value; it
     * defaults to 0.
     */
    @Param
    public int amt;
}
