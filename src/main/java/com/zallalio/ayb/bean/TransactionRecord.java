/*
 * Serializable entry in a transaction history: a type code, an amount, a timestamp and, for order
 * entries, a nested OrderInfo with the order's details.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 交易记录，type 0 为订单消费，其他为充值
 */
public class TransactionRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private double money;
    private long addtime;
    private OrderInfo order;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public void setOrder(OrderInfo order) {
        this.order = order;
    }

    /**
     * OrderInfo exposes public snake_case fields with no accessors. discount_money is kept as text
     * rather than a number, and item stays null when unset.
     */
    public static class OrderInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        public String type;             // 服务类型
        public String order_address;
        public long order_time;
        public String area;             // 房屋面积
        public String frequency;        // 服务频次
        public String order_remark;
        public String discount_money;
        public List<Item> item;         // 洗衣订单详情
    }
}
