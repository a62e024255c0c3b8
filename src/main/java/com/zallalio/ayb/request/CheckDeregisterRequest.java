/*
 * Declares a parameterless POST to /v1/customer/checkderegister. Its Response type has no fields,
 * so nothing from the reply body is kept in it.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.ResponseType;

@Api(method = Http.Method.Post, hostType = 0, path = "/v1/customer/checkderegister")
public class CheckDeregisterRequest extends BaseRequest {

    @ResponseType
    public static class Response {

    }

}
