/*
 * Edit-house call with the same shape as HouseAddRequest. Only the update path differs: one
 * HouseDto is posted as "house", and the reply is a HouseShell.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.shell.HouseShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;

@Api(hostType = 0, path = "/v2/house/update", method = Http.Method.Post, responseClass = HouseShell.class)
public class HouseEditRequest extends BaseRequest {
    @Param
    public HouseDto house;
}
