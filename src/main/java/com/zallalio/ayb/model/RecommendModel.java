/*
 * Sends one recommendation request for the city name and service code, and maps the answer onto a
 * ResultCallback. There is no cancel here, so every call's callback fires.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.RecommendInfoEntity;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.OrderSucRecomRequest;

/**
 * 下单成功页推荐的服务。
 */
public class RecommendModel {

    /**
     * The callback is called without a null check, so it must be non-null. The mapping is: no
     * error means success, error with ErrorInfo passes that ErrorInfo on, and anything else
     * becomes CODE_UNKNOWN with the error's message.
     */
    public void fetchRecommend(String scode, final ResultCallback<RecommendInfoEntity> callback) {
        OrderSucRecomRequest request = new OrderSucRecomRequest();
        request.city = UserSession.getCity();
        request.scode = scode;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<RecommendInfoEntity>() {
            @Override
            public void onResponse(RecommendInfoEntity response, NetworkManager.Error error) {
                if (error == null) {
                    callback.onSucceed(response);
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }
}
