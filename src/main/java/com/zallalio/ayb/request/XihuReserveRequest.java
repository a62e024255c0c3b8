/*
 * Request whose single required Order is turned into JSON with Gson and posted as the order field.
 * ReserverResponse wraps the returned OrderInfoDto.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.GoodsValue;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Required;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@Api(method = Http.Method.Post,
        hostType = 0,
        path = "v1/washcare/reserve",
        responseClass = XihuReserveRequest.ReserverResponse.class)
public class XihuReserveRequest extends BaseRequest {

    public static class ReserverResponse {
        public OrderInfoDto order;
    }

    public static class Order {

        public Order() {
        }

        public Accttrans accttrans;

        public Service service;

        @Override
        public String toString() {
            // Gson also serializes the nested Accttrans and Service objects, so the posted text is
            // one JSON object. A default Gson leaves out null fields such as an unset couponID.
            return new Gson().toJson(this);
        }
    }

    public static class Accttrans {
        public String couponID;
        public String payType;
    }

    public static class Service {
        public String addrID;
        public String comment;
        /**
         * Starts as an empty list, so goods can be appended directly and the list serializes as []
         * when none are added.
         */
        public List<GoodsValue> goods = new ArrayList<GoodsValue>();
        public String scode;
    }

    @Required
    @Param
    public Order order;
}
