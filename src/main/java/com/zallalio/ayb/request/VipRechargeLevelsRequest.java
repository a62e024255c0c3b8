/*
 * Annotated GET request carrying the same path and response type as its $$Info class, and no
 * @Param fields.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.plato.VipRechargeLevelPlato;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0,
         path = "/v3/plato/recharge",
         responseClass = VipRechargeLevelPlato.class)
public class VipRechargeLevelsRequest extends BaseRequest {
}
