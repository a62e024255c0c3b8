/*
 * Holds the cityID sent by ResourceHoursForUserRequest$$Info; it has the same shape as
 * ResourceHoursRequest but targets a different path.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.ResourceHoursEntity;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v2/resource/getsuitablehours",
        responseClass = ResourceHoursEntity.class)

public class ResourceHoursForUserRequest extends BaseRequest {

    @Param
    public String cityID;

}
