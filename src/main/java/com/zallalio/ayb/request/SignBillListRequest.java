/*
 * Holds the query values for the contract statement list; every field is an optional String, so
 * callers set only the filters they need and leave the rest null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.SignServeBillBean;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v1/sign/contract/statement", responseClass = SignServeBillBean.class)
public class SignBillListRequest extends BaseRequest{
    @Param
    public String limit;
    @Param
    public String contractUuid;
    @Param
    public String status;//当前状态
    @Param
    public String orderCnt;
}
