/*
 * Annotated GET request with two optional string query parameters.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.ResponseType;

@Api(hostType = 0,
        path = "/v1/washcare/check")
public class XihuCheckRequest extends BaseRequest {

    @ResponseType
    public static class Response {

    }

    @Param
    public String scode;

    @Param
    public String goods;

}
//
// params
// ---- scode
// ---- goods
