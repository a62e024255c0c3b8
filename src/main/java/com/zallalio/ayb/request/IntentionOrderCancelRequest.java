/*
 * Cancels an intention. It posts a reason and the intention ID, and the reply is read as a raw
 * String.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;

@Api(method = Http.Method.Post, hostType = 0, path = "v1/intention/cancel", responseClass = String.class)
public class IntentionOrderCancelRequest extends BaseRequest {
    @Param
    public String reason;

    @Param
    public String intentionID;
}
