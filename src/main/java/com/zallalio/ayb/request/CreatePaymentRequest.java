/*
 * Builds a payment request from an expense, an order ID and a remark: the constructor wraps them
 * in a Payment, the only @Param field, which travels as one body value, and the reply brings back
 * an OrderInfoDto.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.ResponseType;

@Api(method = Http.Method.Post, hostType = 0, path = "/v4/intention/createPayment")
public class CreatePaymentRequest extends BaseRequest {

    public static class Payment extends BaseBean {
        public Payment(double expense, String orderID, String remark) {
            this.expense = expense;
            this.orderID = orderID;
            this.remark = remark;
        }

        /**
         * 添加费用
         */
        public double expense;

        /**
         * 待收费订单号
         */
        public String orderID;

        /**
         * 备注
         */
        public String remark;

    }

    /**
     * There is no no-argument constructor, so payment is always set when this class is built;
     * orderID and remark may still be null.
     */
    public CreatePaymentRequest(double expense, String orderID, String remark) {
        payment = new Payment(expense, orderID, remark);
    }

    @Param
    public Payment payment;

    @ResponseType
    public static class Response {
        public OrderInfoDto order;
    }

}
