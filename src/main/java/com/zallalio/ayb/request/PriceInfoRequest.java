/*
 * Holds the city and scode strings that PriceInfoRequest$$Info sends as query parameters for the
 * price lookup; null values are left out.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.PricesShell;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "v3/scode/prices",
        responseClass = PricesShell.class)

public class PriceInfoRequest extends BaseRequest {

    @Param
    public String city;
    @Param
    public String scode;

}
