/*
 * Builds an order as nested beans, with service, customer, hero and transaction modules under
 * BaojieOrder. The whole order is posted as one JSON body parameter named order, and the created
 * order comes back as an OrderInfoDto. Gson writes the whole tree, so the field names here become
 * the JSON keys.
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

/**
 * 创建保洁订单
 *
 */
@Api(path = "/v1/baojie/reserve", type = BaseRequestInfo.HOST_TYPE_BUSINESS, method = Http.Method.Post, responseClass = BaojieOrderRequest.ReserverResponse.class)
public class BaojieOrderRequest extends BaseRequest {

    @Required
    @Param
    public BaojieOrder order;

    public static class ReserverResponse {
        public OrderInfoDto order;
    }

    /**
     * Serializable, unlike the other beans here.
     */
    public static class Goods implements Serializable{
        public String key;
        public String value;
    }
    public static class ServiceBean {
        public String scode;            //服务编码
        /**
         * Held as a long number; its unit is not fixed in this class.
         */
        public long date;               //服务时间
        /**
         * Flags like this one and consumables are ints, so they serialise as numbers rather than
         * true/false.
         */
        public int bAllowChangeSvcTime; //是否允许修改服务时间
        public float duration;          //服务时长
        public String addrID;           //地址id
        public String addr;             //地址
        public String comment;          //备注信息
        public SvcAttentionBean svcAttention;  //服务注意事项
        public List<String> attachment;
        public int heroCnt;             //保洁师数量
        public int heroShop;            //保洁师类型
        public int consumables;         //是否需要携带耗材
    }

    public static class CustomerBean {
        public String phone;
    }

    public static class HeroBean {
        public int bAllowChange;
        /**
         * The raw list starts empty, so Gson writes "id": [] instead of leaving the key out when
         * nothing is added.
         */
        public List id = new ArrayList();
    }

    public static class AccttransBean {
        public String couponID;
        public int payType;
    }

    public static class BaojieOrder {
        public String bForce;                   //选择保洁师
        public ServiceBean service;             //服务模块
        public CustomerBean customer;           //客户模块
        public HeroBean hero;                   //英雄模块
        public AccttransBean accttrans;         //交易模块

        @Override
        public String toString(){
            return new Gson().toJson(this);
        }
    }

}
