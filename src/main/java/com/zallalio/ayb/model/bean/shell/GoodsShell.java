package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

/**
 * 电商下单页的商品
 */
public class GoodsShell extends BaseShell {

    private String tip;
    private List<GoodsBean> goods;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public static class GoodsBean extends BaseBean {

        private String SKUID;
        private String title;
        private String image;
        private String sku;
        private String count;
        private String price;
        /**
         * 金牌会员价
         */
        private String goldVipPrice;

        public String getSKUID() {
            return SKUID;
        }

        public void setSKUID(String SKUID) {
            this.SKUID = SKUID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGoldVipPrice() {
            return goldVipPrice;
        }

        public void setGoldVipPrice(String goldVipPrice) {
            this.goldVipPrice = goldVipPrice;
        }
    }
}
