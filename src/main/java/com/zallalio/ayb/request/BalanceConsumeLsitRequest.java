/*
 * Declares the GET for the balance consumption list, with the reply read into
 * BalanceConsumeEntity; the optional limit string is its only query parameter.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BalanceConsumeEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

//余额消费记录列表
@Api(path = "/v1/customer/tradelists", type = BaseRequestInfo.HOST_TYPE_BUSINESS, responseClass = BalanceConsumeEntity.class)
public class BalanceConsumeLsitRequest extends BaseRequest {
    @Param
    public String limit;//数量
}
