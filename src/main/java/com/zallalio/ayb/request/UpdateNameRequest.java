/*
 * Sends one field, name, by POST to the update-name path, with the reply declared as String.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;

@Api(path = "/v1/customer/updateName", method = Http.Method.Post, hostType = 0, responseClass = String.class)
public class UpdateNameRequest extends BaseRequest {

    /**
     * 用户名
     */
    @Param
    public String name;

}
