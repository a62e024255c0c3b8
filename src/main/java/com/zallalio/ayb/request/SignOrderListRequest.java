/*
 * Carries the filters for listing the orders under a monthly contract. All six are Strings, even
 * isWriteoff, and a field left null is not sent.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.MonthOrderDetailEntity;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;

@Api(hostType = 0, path = "/v1/sign/contract/signorder", responseClass = MonthOrderDetailEntity.class)
public class SignOrderListRequest extends BaseRequest{

    @Param
    public String limit;
    @Param
    public String contractUuid;//客户包月uuid
    @Param
    public String isWriteoff;//是否核销
    @Param
    public String statementID;//账单
    @Param
    public String writeOffStatementID;//核销账单
    @Param
    public String signOrderStatus;//核销最新状态
}
