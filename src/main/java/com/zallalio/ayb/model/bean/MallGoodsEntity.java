/*
 * Holds goods queried by tag together with totalrow, an int kept apart from the list. Each
 * GoodsEntity has an id, title, subtitle, price text and image.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

/**
 * 商城按标签查询的商品列表
 */
public class MallGoodsEntity extends BaseBean {

    /**
     * Set independently of goods; this class never compares it with goods.size().
     */
    private int totalrow;
    private List<GoodsEntity> goods;

    public int getTotalrow() {
        return totalrow;
    }

    public void setTotalrow(int totalrow) {
        this.totalrow = totalrow;
    }

    public List<GoodsEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }

    public static class GoodsEntity extends BaseBean {

        private String id;
        private String title;
        private String subtitle;
        /**
         * Price as text, in yuan.
         */
        private String price;
        /**
         * Image address as a plain string; no host is added here, unlike the card images built in
         * VipCardModel.
         */
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
