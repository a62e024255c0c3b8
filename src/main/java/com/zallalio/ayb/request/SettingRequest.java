/*
 * Holds the single optional cityID used by the menu-config lookup at /v2/cms/listMenuConf.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.SettingShell;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0,
        path = "/v2/cms/listMenuConf",
        responseClass = SettingShell.class
)
public class SettingRequest extends BaseRequest {
    
    @Param
    public String cityID;
}
