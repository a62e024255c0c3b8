/*
 * Holds the acknowledged id and an int type; the empty nested Response is the type
 * PushAckRequest$$Info names as its reply.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

@Api(hostType = 4, path = "/appcollect")
public class PushAckRequest extends BaseRequest {
    @Param
    public String id;
    @Param
    public int type;

    @ResponseType
    public static class Response {
    }
}
