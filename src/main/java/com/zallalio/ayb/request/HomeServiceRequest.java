/*
 * Parameters for the city home page call. Each one is a nullable string that the paired $$Info
 * class puts into the query under the field's own name, and only when it is set.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.module.HomeModuleEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(responseClass = HomeModuleEntity.class, hostType = 0, path = "/v3/cms/getcityhomepage")
public class HomeServiceRequest extends BaseRequest {

    @Param
    public String cityID;
    @Param
    public String startModuleID;
    @Param
    public String pageID;
    @Param
    public String versionNO;

}
