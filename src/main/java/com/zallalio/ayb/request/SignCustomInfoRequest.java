package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.ContractDto;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Request;
import com.zallalio.http.annotation.Result;

@Request(hostType = 0, path = "/v1/sign/contract/get")
public class SignCustomInfoRequest extends BaseRequest{
    /**
     * This nested Response is the result type, because the annotation above gives no
     * responseClass.
     */
    @Result
    public static class Response {
        public ContractDto contract;

    }

    @Param
    public String contractUuid;
}
