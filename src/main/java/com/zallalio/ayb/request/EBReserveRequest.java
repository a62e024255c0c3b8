/*
 * Posts a reservation made of a receiver address ID, coupon ID, remark and SKU list, bundled in
 * one Data field, and reads back an OrderInfoDto in ReserverResponse. Data has no constructor, so
 * callers fill its public fields before sending.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.SKUValue;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Http;

import java.util.List;

@Api(method = Http.Method.Post, hostType = 0, path = "/v2/dianshang/reserve", response = EBReserveRequest.ReserverResponse.class)
public class EBReserveRequest extends BaseRequest {

    public static class ReserverResponse {
        public OrderInfoDto order;
    }

    public static class Data extends BaseBean {
        public String receiverAddrID;
        public String couponID;
        public String remark;
        public List<SKUValue> orderSKU;

    }

    @Param
    public Data data;

}
