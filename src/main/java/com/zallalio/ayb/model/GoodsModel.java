package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.GoodsEntity;
import com.zallalio.ayb.model.bean.MallGoodsDetailEntity;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.MallGoodsRequest;
import com.zallalio.ayb.util.JsonUtil;

/**
 * 商品详情页的商品。
 */
public class GoodsModel {

    /**
     * The goods detail answer, read as the detail page's entity.
     */
    public void loadGoodsDetail(String goodsID, final ResultCallback<MallGoodsDetailEntity> callback) {
        MallGoodsRequest request = new MallGoodsRequest();
        request.goodsID = goodsID;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<GoodsEntity>() {
            @Override
            public void onResponse(GoodsEntity response, NetworkManager.Error error) {
                if (error == null) {
                    callback.onSucceed(JsonUtil.fromJson(JsonUtil.toJson(response), MallGoodsDetailEntity.class));
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }
}
