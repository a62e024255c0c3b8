/*
 * Wraps one recharge order, holding its id, type and an int payment amount inside OrderBean.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

/**
 * 充值订单
 */
public class RechargeOrderInfoDto extends BaseDto {

    /**
     * Null until setOrder is called, so callers check it before reading fields.
     */
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public static class OrderBean extends BaseBean {

        private String id;
        private String type;
        /**
         * 支付金额（元）
         */
        private int payAmount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Whole yuan as an int per the field note, so a fractional amount cannot be held.
         */
        public int getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }
    }
}
