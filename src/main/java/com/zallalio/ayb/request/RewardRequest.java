/*
 * Builds a payment-creation request. The constructor wraps its four arguments into one Payment,
 * which RewardRequest$$Info posts as a single value, and the reply is read as an OrderInfoDto.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

@Api(method = Http.Method.Post, hostType = 0, path = "/v1/pay/createPayment")
public class RewardRequest extends BaseRequest {

    @Param
    public Payment payment;

    /**
     * This is the only constructor, so every instance starts with a non-null payment.
     */
    public RewardRequest(String orderID, double expense, String orderType, String remark) {
        payment = new Payment(orderID, expense, orderType, remark);
    }

    @ResponseType
    public static class Response {
        public OrderInfoDto order;
    }

    /**
     * Payment is an inner class, not a static one, so it can only be created through a
     * RewardRequest instance, as the constructor does.
     */
    public class Payment extends BaseBean {
        public String orderID;
        public double expense;
        public String orderType;
        public String remark;

        public Payment(String orderID, double expense, String orderType, String remark) {
            this.orderID = orderID;
            this.expense = expense;
            this.orderType = orderType;
            this.remark = remark;
        }
    }
}
