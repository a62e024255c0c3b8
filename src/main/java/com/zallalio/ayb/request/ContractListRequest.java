/*
 * Carries the limit for the contract list query; the only constructor takes it, so each instance
 * is built with one, though a null passed in is later omitted from the query.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.ContractListShell;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

/**
 * 合同列表请求
 */
@Api(hostType = 0, path = "/v1/sign/contract/lists", response = ContractListShell.class)
public class ContractListRequest extends BaseRequest {

    @Param
    public String limit;

    public ContractListRequest(String limit) {
        this.limit = limit;
    }
}
