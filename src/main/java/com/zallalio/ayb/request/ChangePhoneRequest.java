/*
 * Builds the change-phone POST from a phone number and a vcode, and declares the Response shape
 * the server returns.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.ResponseType;

@Api(method = Http.Method.Post, hostType = 0, path = "v1/customer/changePhone")
public class ChangePhoneRequest {

    @Param
    public String phone;

    @Param
    public String vcode;

    public ChangePhoneRequest(String phone, String Vcode) {
        this.phone = phone;
        // The parameter is named Vcode, so the unqualified vcode here is the field.
        vcode = Vcode;
    }

    @ResponseType
    public class Response {
        public String id;
        public String oid;
        public String custUuid;
        public String fromPhone;
        public String toPhone;
        public String operator;
        public String remark;
        public String doCheck;

        public String createtime;
        public String updateTime;
    }
}
