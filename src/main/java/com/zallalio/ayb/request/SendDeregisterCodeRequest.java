/*
 * Request with no fields for the sendSms4deregister call; its Response declares no members.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

@Api(method = Http.Method.Post, hostType = 0, path = "v1/customer/sendSms4deregister")
public class SendDeregisterCodeRequest extends BaseRequest {

    @ResponseType
    public class Response {}
}
