/*
 * Holds the single phone value for the sendVcode POST; the only constructor requires a phone
 * argument, but that argument may still be null.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

@Api(method = Http.Method.Post, hostType = 0, path = "v1/customer/sendVcode")
public class SendQRCodeRequest {

    @Param
    public String phone;

    public SendQRCodeRequest(String phone) {
        this.phone = phone;
    }

    @ResponseType
    public class Response {}
}
