package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CallHeroPhoneEntity;
import com.zallalio.http.annotation.ApiParam;
import com.zallalio.http.annotation.ApiRequest;
import com.zallalio.http.annotation.HttpMethod;

/**
 * Each field is posted as its own form parameter and left out when null.
 */
@ApiRequest(method = HttpMethod.Method.Post, hostType = 0, path = "/v1/hero/call/get", responseClass = CallHeroPhoneEntity.class)
public class CallHeroPhoneRequest extends BaseRequest {
    @ApiParam
    public String heroUuid;

    @ApiParam
    public String orderID;

    @ApiParam
    public String orderType;
}
