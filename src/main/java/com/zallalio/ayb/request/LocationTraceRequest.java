/*
 * Reports a customer location: two coordinates plus an optional city and phone, posted as form
 * entries. The response body is mapped to an empty Response type.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.ResponseType;

@Api(hostType = 0, method = Http.Method.Post, path = "/v1/customer/trace")
public class LocationTraceRequest extends BaseRequest {
    @Param
    public double lat;
    @Param
    public double lng;
    @Param
    public String city;
    @Param
    public String phone;

    /**
     * Has no fields, so no reply content is read into it.
     */
    @ResponseType
    public static class Response {
    }

}
