/*
 * Holds the cityID for the /v2/resource/hours query; ResourceHoursRequest$$Info leaves it out when
 * null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.ResourceHoursEntity;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v2/resource/hours",
        responseClass = ResourceHoursEntity.class)

public class ResourceHoursRequest extends BaseRequest {

    @Param
    public String cityID;

}
