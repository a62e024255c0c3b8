/*
 * Carries the five optional query values for the page lookup at /v3/cms/getscodepage;
 * ServeDetailRequest$$Info leaves out any field that is null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.module.ModuleServiceDetailEntity;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0,
        path = "/v3/cms/getscodepage",
        responseClass = ModuleServiceDetailEntity.class
)
public class ServeDetailRequest extends BaseRequest {
    
    @Param
    public String cityID;
    @Param
    public String scode;
    @Param
    public String pageID;
    @Param
    public String versionNO;
    @Param
    public String startModuleID;
}
