/*
 * Product detail bean with prices, images, tags, specification groups and SKUs, the nested parts
 * as static holder classes. Prices are strings, not numbers.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

public class GoodsEntity extends BaseBean {

    public String goodId;
    public String title;
    public String subTitle;
    public String price;
    public String minBuyAmt;
    public String status;
    public String store;
    public String shareUrl;
    public String goldVipPriceSwitch;
    public String goldMemberPrice;
    public ImagesBean pic;
    public List<ImagesBean> goodsBanners;
    public List<ImagesBean> detailPicUrl;
    public List<Tag> tags;
    public List<SpecBean> spec;
    public List<SKUBean> sku;

    public static class ImagesBean {

        public String url;
        /**
         * Floats here, unlike the int sizes in MallGoodsDetailEntity's picture entries.
         */
        public float width;
        public float height;
    }

    /**
     * Each spec pairs a name with a list of string values.
     */
    public static class SpecBean {

        public String name;
        public List<String> value;
    }

    /**
     * Each SKU carries its own price, gold VIP price, store value, SKUID and picture, plus a list
     * of condition strings.
     */
    public static class SKUBean {

        public String price;
        public String goldVipPrice;
        public String store;
        public String SKUID;
        public String pic;
        public List<String> condition;
    }

}
