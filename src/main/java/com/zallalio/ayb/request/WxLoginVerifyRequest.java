/*
 * Request holding the two query values that WxLoginVerifyRequest$$Info reads.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.WxLoginVerifyBean;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(hostType = 0,
        path = "/v1/wechat/verifyforlogin",
        responseClass = WxLoginVerifyBean.class)
public class WxLoginVerifyRequest extends BaseRequest {

    /**
     * Both fields are optional at send time, because null values are left out of the query.
     */
    @Param
    public String code;
    @Param
    public String channel;
}
