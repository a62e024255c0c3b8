package com.zallalio.ayb.model;

import com.zallalio.ayb.model.bean.MallGoodsDetailEntity;
import com.zallalio.ayb.model.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情页的商品。
 */
public class GoodsModel {

    private static final String PATH_DETAIL = "v2/dianshang/goods/detail";

    /**
     * The goods detail answer, read as the detail page's entity (its goods list).
     */
    public void loadGoodsDetail(String goodsID, final ResultCallback<MallGoodsDetailEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsID", goodsID);
        UserSession.call(false, PATH_DETAIL, params, MallGoodsDetailEntity.class, callback);
    }
}
