package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Request;
import com.zallalio.http.annotation.RequestMethod;

/**
 * responseClass is String, so no bean type describes the reply.
 */
@Request(path = "/v1/customer/updateName", method = RequestMethod.Method.Post, hostType = 0, responseClass = String.class)
public class UpdateNameRequest extends BaseRequest {

    /**
     * 用户名
     */
    @Param
    public String name;

}
