/*
 * Asks for one contract by its contractUuid; the reply is read into the nested Response, which
 * carries a single ContractDto.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.ContractDto;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

@Api(hostType = 0, path = "/v1/sign/contract/get")
public class SignCustomInfoRequest extends BaseRequest{
    @ResponseType
    public static class Response {
        public ContractDto contract;

    }

    @Param
    public String contractUuid;
}
