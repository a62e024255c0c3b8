/*
 * Goods list with a tip, a row total held as a string, and goods entries; it does not extend
 * BaseBean, so toString is Object's.
 */
package com.zallalio.ayb.model.bean;

import com.zallalio.ayb.model.bean.dto.GoodsDto;

import java.util.List;

public class MallGoodsDetailEntity {

    public String tip;
    public String totalrow;
    public List<GoodsBean> goods;

    public static class GoodsBean {

        public String title;
        public String subtitle;
        public String priceMarket;
        public String image;
        public String routerData;
        public String id;
        /**
         * Typed Object, like score, endTime and beginTime, so after Gson mapping each may hold a
         * string, number or map depending on the source.
         */
        public Object bigImage;
        public String topPicUrl;
        /**
         * A GoodsDto object, unlike priceMarket, which is a plain string.
         */
        public GoodsDto price;
        public int leastCnt;
        public String tags;
        public String discountTip;
        public Object score;
        public Object endTime;
        public Object beginTime;
        public List<DetailPicUrlBean> detailPicUrl;

        public static class DetailPicUrlBean {
            public String url;
            /**
             * Sizes are ints here, unlike the float sizes in GoodsEntity.ImagesBean.
             */
            public int width;
            public int height;
        }
    }
}
