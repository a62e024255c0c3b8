package com.zallalio.ayb.model.bean;

import java.util.List;

/**
 * 商城按标签查询的商品列表
 */
public class MallGoodsEntity extends BaseBean {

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
