/*
 * Declares a parameterless GET whose @Api names no responseClass. The nested Response, marked
 * @ResponseType and holding the resulting order, is the class BuyGoldRequest$$Info reads the reply
 * into.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.ResponseType;

/**
 * 购买金卡接口
 *
 */
@Api(path = "/v1/vipcard/buyGold", type = BaseRequestInfo.HOST_TYPE_BUSINESS, method = Http.Method.Get)
public class BuyGoldRequest extends BaseRequest {


    @ResponseType
    public static class Response {
        public OrderInfoDto order;
    }

}
