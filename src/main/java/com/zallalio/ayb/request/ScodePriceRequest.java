/*
 * Carries the two optional query values, scode and city, for the price lookup at /v3/scode/prices.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.PricesShell;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0,
        path = "/v3/scode/prices",
        responseClass = PricesShell.class
)
public class ScodePriceRequest extends BaseRequest {
    
    @Param
    public String scode;
    @Param
    public String city;
}
