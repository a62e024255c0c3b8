/*
 * Declares the GET for the bangyouka list, with the reply read into ByCardListEntity; limit is its
 * only parameter and goes into the query string.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.ByCardListEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;

//帮友码列表信息
@Api(path = "/v1/customer/bangyouka", type = BaseRequestInfo.HOST_TYPE_BUSINESS, method = Http.Method.Get, responseClass = ByCardListEntity.class)
public class ByCardListRequest extends BaseRequest {
    @Param
    public  String limit ;//数量
}
