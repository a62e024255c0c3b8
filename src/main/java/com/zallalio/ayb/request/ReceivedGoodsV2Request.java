/*
 * Holds orderID and goodsSupplierID for the version 2 receive POST and defines Response, which
 * ReceivedGoodsV2Request$$Info names as responseClass while the @Api here sets none.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Required;
import com.zallalio.http.annotation.ResponseType;

import java.util.List;

@Api(method = Http.Method.Post,
        hostType = 0,
        path = "/v2/custorder/receive"
        )

public class ReceivedGoodsV2Request extends BaseRequest {
    /**
     * As the only constructor it requires both values to be passed; a null goodsSupplierID is then
     * not sent.
     */
    public ReceivedGoodsV2Request(String orderID, String goodsSupplierID) {
        this.orderID = orderID;
        this.goodsSupplierID = goodsSupplierID;
    }

    @Required
    @Param
    public String orderID;
    @Param
    public String goodsSupplierID;
    /**
     * Extends BaseBean; goodsNames is a list, while every other field is a plain String.
     */
    @ResponseType
    public static class Response extends BaseBean {
        public String carrier;
        public String goodsSupplierID;
        public List<String> goodsNames;
        public String goodsSupplierShortName;
        public String id;
        public String operator;
        public String orderID;
        public String receiver;
        public String receivingTime;
        public String remark;
        public String trackingNO;
    }
}
