/*
 * Carries the vcode for deregistering the customer by POST; the reply declares no fields.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.ResponseType;

/**
 *
 * 撤销注册
 *
 */

@Api(path = "/v1/customer/deregister", method = Http.Method.Post, hostType = 0)
public class UnregisterRequest {
    @Param
    public String vcode;

    /**
     * Stores code as vcode; a null argument leads UnregisterRequest$$Info to send the POST without
     * vcode.
     */
    public UnregisterRequest(String code){
        this.vcode = code;
    }

    @ResponseType
    public static class Response {

    }



}
