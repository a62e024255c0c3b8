/*
 * POST request whose required ZhengzhiOrder becomes JSON through its toString and is posted by
 * ZengzhiOrderRequest$$Info. ReserverResponse receives the returned OrderInfoDto.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.SvcAttentionBean;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Required;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Api(method = Http.Method.Post,
        hostType = 0,
        path = "/v1/zengzhi/reserve",
        responseClass = ZengzhiOrderRequest.ReserverResponse.class)
public class ZengzhiOrderRequest extends BaseRequest {

    public static class ReserverResponse {
        public OrderInfoDto order;
    }

    public static class ZhengzhiOrder {
        public ZhengzhiOrder() {
        }

        public ZengzhiOrderRequest.CustomerBean customer;
        public ZengzhiOrderRequest.AccttransBean accttrans;
        public ZengzhiOrderRequest.ServiceBean service;
        /**
         * A primitive, so it always appears in the JSON, as false unless set.
         */
        public boolean bForce;

        @Override
        public String toString() {
            // A new Gson for each call converts the whole tree, including customer, accttrans and
            // service, into one JSON object, and leaves out null members.
            return new Gson().toJson(this);
        }
    }

    public static class AccttransBean {
        public String couponID;
        /**
         * An int here, unlike the String payType in XihuReserveRequest, so it defaults to 0 and is
         * always serialized.
         */
        public int payType;
    }

    public static class CustomerBean {
        public String phone;
    }

    public static class Goods implements Serializable {
        public String key;
        public String value;
    }

    public static class ServiceBean {

        public String addrID;
        public String comment;
        /**
         * Preset to an empty list so entries can be appended; each Goods serializes as a key/value
         * object.
         */
        public List<Goods> goods = new ArrayList<Goods>();
        public String scode;
        public String addr;
        /**
         * Null unless set, so Gson leaves it out, unlike goods.
         */
        public List<String> attachment;
        public long date;
        public SvcAttentionBean svcAttention;
        public int bAllowChangeSvcTime;
    }

    @Required
    @Param
    public ZengzhiOrderRequest.ZhengzhiOrder order;

}
