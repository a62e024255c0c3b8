/*
 * House suggestion call, filtered by an optional city that is sent in the query.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.HousesShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(hostType = 0, path = "/v2/house/suggest", responseClass = HousesShell.class)
public class HouseSuggestRequest extends BaseRequest {
    @Param
    public String city;
}
