/*
 * Declares a parameterless GET to /v2/city/cityConf, answered as CityConfigEntity.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CityConfigEntity;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v2/city/cityConf", responseClass = CityConfigEntity.class)
public class CityConfigRequest extends BaseRequest {
}
