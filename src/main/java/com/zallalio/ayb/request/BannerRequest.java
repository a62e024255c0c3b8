/*
 * Declares the popout-list GET: pos is marked @Required and cityID is the optional current city,
 * and both are sent as query parameters.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Required;

@Api(
        path = "/v1/activityconf/popoutLists", type = BaseRequestInfo.HOST_TYPE_BUSINESS, responseClass = BannerEntity.class)
public class BannerRequest extends BaseRequest {
    @Param
    @Required
    public String pos;
    @Param
    public String cityID;//当前城市ID
}
