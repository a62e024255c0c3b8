package com.zallalio.ayb.request;

import com.zallalio.http.annotation.ApiRequest;
import com.zallalio.http.annotation.HttpMethod;
import com.zallalio.http.annotation.ApiResponse;

/**
 * A POST with no parameters. Its response type has no fields.
 */
@ApiRequest(method = HttpMethod.Method.Post, hostType = 0, path = "/v1/customer/checkderegister")
public class CheckDeregisterRequest extends BaseRequest {

    @ApiResponse
    public static class Response {

    }

}
