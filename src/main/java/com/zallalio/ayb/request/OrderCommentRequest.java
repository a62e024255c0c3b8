/*
 * Request bean for posting an order comment; its five string fields become form parameters, and
 * the empty Response class is the response type that its Info class uses.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.ResponseType;

@Api(method = Http.Method.Post, path = "/v1/custorder/commentOrder", hostType = 0)
public class OrderCommentRequest extends BaseRequest {
    @Param
    public String orderID;
    @Param
    public String thirdOrderType;
    @Param
    public String content;
    @Param
    public String grade;
    @Param
    public String attachments;

    @ResponseType
    public static class Response {

    }
}
