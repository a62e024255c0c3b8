/*
 * Deprecated home configuration call with no parameters, described only by its @Api values.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.HomeConfigEntity;
import com.zallalio.http.annotation.Api;

@Deprecated
@Api(responseClass = HomeConfigEntity.class, hostType = 0, path = "/v1/conf/mainpage/get")
public class HomeConfigRequest extends BaseRequest {

}
