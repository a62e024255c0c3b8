package com.zallalio.ayb.request;

import com.zallalio.http.annotation.ApiParam;
import com.zallalio.http.annotation.ApiRequest;
import com.zallalio.http.annotation.HttpMethod;
import com.zallalio.http.annotation.ApiResponse;

@ApiRequest(method = HttpMethod.Method.Post, hostType = 0, path = "v1/customer/changePhone")
public class ChangePhoneRequest {

    @ApiParam
    public String phone;

    @ApiParam
    public String vcode;

    /**
     * The second argument is stored as vcode. Both values are posted as form fields when non-null.
     */
    public ChangePhoneRequest(String phone, String Vcode) {
        this.phone = phone;
        vcode = Vcode;
    }

    @ApiResponse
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
