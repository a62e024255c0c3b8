/*
 * Describes the goods of one order with receiver, express and expressNO strings; each line item
 * has a name, image, a double cost and an int value.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

/**
 * 电商订单的商品及收货信息
 */
public class OrderGoodsEntity extends BaseBean {

    /**
     * The getters return the stored list and strings as they are; nothing is copied.
     */
    private List<OrderGoodsInfoEntity> goods;
    private String receiver;
    private String express;
    /**
     * Kept as a string, so long numbers and leading zeros survive.
     */
    private String expressNO;

    public List<OrderGoodsInfoEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderGoodsInfoEntity> goods) {
        this.goods = goods;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getExpressNO() {
        return expressNO;
    }

    public void setExpressNO(String expressNO) {
        this.expressNO = expressNO;
    }

    public static class OrderGoodsInfoEntity extends BaseBean {

        private String name;
        private String image;
        /**
         * cost is a double, unlike MallGoodsEntity, which keeps its price as text.
         */
        private double cost;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
