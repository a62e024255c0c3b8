/*
 * Carries the single optional cityID for the all-services page lookup; if it is null, the query
 * has no parameters.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.module.ModuleServiceAllEntity;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0,
        path = "/v3/cms/getallsvcpage",
        responseClass = ModuleServiceAllEntity.class
)
public class ServicesAllRequest extends BaseRequest {
    
    @Param
    public String cityID;
}
