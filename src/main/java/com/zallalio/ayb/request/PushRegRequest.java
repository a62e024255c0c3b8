/*
 * Holds the four string values for registration, phone, aybid, pushid and platform, each optional
 * because PushRegRequest$$Info skips nulls.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

@Api(hostType = 4, path = "/v1/register")
public class PushRegRequest extends BaseRequest {
    @Param
    public String phone;
    @Param
    public String aybid;
    @Param
    public String pushid;
    @Param
    public String platform;

    @ResponseType
    public static class Response {
    }
}
