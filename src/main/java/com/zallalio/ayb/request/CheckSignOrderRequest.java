/*
 * Declares a parameterless GET to /v1/customer/checksignorder with an empty Response type.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

@Api(hostType = 0, path = "/v1/customer/checksignorder")
public class CheckSignOrderRequest {

    @ResponseType
    public static class Response {

    }
}
