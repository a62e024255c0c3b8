/*
 * Sends an orderID, amount and remark, wrapped as data.order, to the reserve path, and receives
 * the resulting order as an OrderInfoDto.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;

@Api(method = Http.Method.Post, type = BaseRequestInfo.HOST_TYPE_BUSINESS, path = "/v1/ocitem/reserve", responseClass = AdditionRequest.OrderInfo.class)
public class AdditionRequest extends BaseRequest {

    @Param
    public AddOrderData data;

    public static class AddOrderData extends BaseBean {
        public OrderBean order;
    }

    /**
     * Unlike the other nested classes, it does not extend BaseBean; it is the reply shape named in
     * responseClass.
     */
    public static class OrderInfo {
        public OrderInfoDto order;
    }

    public static class OrderBean extends BaseBean {
        public String orderID;
        public String amt;
        public String remark;
    }
}
