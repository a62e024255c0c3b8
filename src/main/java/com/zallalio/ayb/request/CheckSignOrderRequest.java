package com.zallalio.ayb.request;

import com.zallalio.http.annotation.ApiRequest;
import com.zallalio.http.annotation.ApiResponse;

/**
 * A GET with no parameters and an empty response type.
 */
@ApiRequest(hostType = 0, path = "/v1/customer/checksignorder")
public class CheckSignOrderRequest {

    @ApiResponse
    public static class Response {

    }
}
