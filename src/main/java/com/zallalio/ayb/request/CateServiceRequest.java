package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.module.HomeModuleEntity;
import com.zallalio.http.annotation.ApiParam;
import com.zallalio.http.annotation.ApiRequest;

/**
 * Sent as GET. A null field is left out of the query.
 */
@ApiRequest(hostType = 0, path = "/v3/cms/getcitycatepage", responseClass = HomeModuleEntity.class)
public class CateServiceRequest extends BaseRequest {

    @ApiParam
    public String startModuleID;
    @ApiParam
    public String pageID;

    @ApiParam
    public String versionNO;
}
