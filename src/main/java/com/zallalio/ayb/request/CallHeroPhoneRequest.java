/*
 * Carries three optional string fields for the /v1/hero/call/get POST. None is marked required, so
 * CallHeroPhoneRequest$$Info sends only those that are set.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CallHeroPhoneEntity;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;

@Api(method = Http.Method.Post, hostType = 0, path = "/v1/hero/call/get", responseClass = CallHeroPhoneEntity.class)
public class CallHeroPhoneRequest extends BaseRequest {
    @Param
    public String heroUuid;

    @Param
    public String orderID;

    @Param
    public String orderType;
}
