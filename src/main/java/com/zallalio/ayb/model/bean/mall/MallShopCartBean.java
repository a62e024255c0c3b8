/*
 * Describes the shopping cart as received: a total row count as text, plus one entry per cart line
 * with goods, SKU, price, stock, state and picture data.
 */
package com.zallalio.ayb.model.bean.mall;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

/**
 * 商城购物车信息
 */
public class MallShopCartBean extends BaseBean {

    public String totalrows;

    public List<ShopCartBean> shopCart;

    /**
     * Numeric values such as price, stock and count are held as strings, so callers must parse
     * them.
     */
    public static class ShopCartBean {

        public String          cartId; // 购物车ID
        public String          goodsId;
        public String          SKUId;
        public String          title; // 标题
        public String          subTitle; // 副标题
        public String          desc; // 描述
        public String          price; // 价格
        public String          stock; // 库存
        public String          minCount; // 最少购买件数
        public String          count; // 购买件数
        public String          SKUState; // sku状态
        public String          goodsState; // 商品状态(10-上架，20-下架)
        public PicBean         pic; // 图片
        public List<String>    spec; // 商品规格
        /**
         * Marked as local state, this holds the edit, check and validity state for this cart line.
         */
        public ShopCartState shopCartState; // 本地状态字段

    }

    public static class PicBean {
        public String width;
        public String height;
        public String url;
    }
}
