/*
 * An @Api request with no @Param fields, so only its path and response type describe the call.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0,
         path = "/v1/conf/banner/member",
         responseClass = BannerEntity.class)
public class VipBannerRequest extends BaseRequest {
}
