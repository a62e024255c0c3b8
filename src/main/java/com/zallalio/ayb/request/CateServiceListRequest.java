package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CateServiceShell;
import com.zallalio.http.annotation.CommonParam;
import com.zallalio.http.annotation.ApiParam;
import com.zallalio.http.annotation.ApiRequest;

/**
 * No method is given here. The Info class sends this as GET, with each field as a query parameter.
 */
@ApiRequest(hostType = 0, path = "v2/cms/getHomePage", responseClass = CateServiceShell.class)
public class CateServiceListRequest extends BaseRequest {
    @CommonParam
    @ApiParam
    public String cityID;

    @CommonParam
    @ApiParam
    public String city;

    @CommonParam
    @ApiParam
    public String code;


}
