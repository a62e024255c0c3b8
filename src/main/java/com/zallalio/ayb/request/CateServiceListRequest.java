/*
 * Holds the three values for the v2/cms/getHomePage GET. All are marked @Required and @Param, and
 * CateServiceListRequest$$Info turns each non-null one into a URL parameter.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CateServiceShell;
import com.zallalio.http.annotation.Required;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "v2/cms/getHomePage", responseClass = CateServiceShell.class)
public class CateServiceListRequest extends BaseRequest {
    @Required
    @Param
    public String cityID;

    @Required
    @Param
    public String city;

    @Required
    @Param
    public String code;


}
