package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Request;
import com.zallalio.http.annotation.RequestMethod;
import com.zallalio.http.annotation.Result;

/**
 *
 * 撤销注册
 *
 */

@Request(path = "/v1/customer/deregister", method = RequestMethod.Method.Post, hostType = 0)
public class UnregisterRequest {
    @Param
    public String vcode;

    /**
     * vcode is set only through this constructor. Passing null means no vcode is posted.
     */
    public UnregisterRequest(String code){
        this.vcode = code;
    }

    @Result
    public static class Response {

    }



}
