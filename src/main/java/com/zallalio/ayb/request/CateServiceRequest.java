/*
 * Carries three optional strings for the /v3/cms/getcitycatepage GET; CateServiceRequest$$Info
 * adds whichever are non-null to the URL.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.module.HomeModuleEntity;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v3/cms/getcitycatepage", responseClass = HomeModuleEntity.class)
public class CateServiceRequest extends BaseRequest {

    @Param
    public String startModuleID;
    @Param
    public String pageID;

    @Param
    public String versionNO;
}
