/*
 * Delete-house call that identifies the house by a string ID; the paired $$Info class sends it as
 * a GET query parameter.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.HouseShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

@Api(hostType = 0, path = "/v1/house/delete", responseClass = HouseShell.class)
public class HouseDeleteRequest extends BaseRequest {
    @Param
    public String houseID;
}
