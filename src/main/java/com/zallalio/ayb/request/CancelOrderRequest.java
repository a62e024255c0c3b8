/*
 * Builds the cancel-order request. Its only constructor wraps orderID, fromChannel and remark into
 * one DataBean, which CancelOrderRequest$$Info sends as the data form value.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.dto.OrderCancelDto;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;

@Api(method = Http.Method.Post, hostType = 0, path = "/v1/custorder/cancel", responseClass = OrderCancelDto.class)
public class CancelOrderRequest {

    @Param
    public DataBean data;

    public CancelOrderRequest(String orderID, String fromChannel, String remark) {
        this.data = new DataBean(orderID, fromChannel, remark);
    }

    /**
     * The three values are stored as given, nulls included, and reach the server through this
     * object's toString.
     */
    class DataBean extends BaseBean {
        public String orderID;
        public String fromChannel;
        public String remark;

        public DataBean(String orderID, String fromChannel, String remark) {
            this.orderID = orderID;
            this.fromChannel = fromChannel;
            this.remark = remark;
        }
    }
}
