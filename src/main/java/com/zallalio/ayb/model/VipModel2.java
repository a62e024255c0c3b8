/*
 * Fetches the current city's configuration with a fresh CityConfigRequest per call and reports it
 * to the given callback; no handle is kept, so calls can overlap and none is cancelled here.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.CityConfigEntity;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.CityConfigRequest;

/**
 * 当前城市的配置：首页搜索提示词、客服电话、会员特权。
 */
public class VipModel2 {

    public void requestCityConfig(final ResultCallback<CityConfigEntity> callback) {
        NetworkManager.getInstance().sendRequest(new CityConfigRequest(), new NetworkManager.OnNetworkResponseListener<CityConfigEntity>() {
            @Override
            public void onResponse(CityConfigEntity response, NetworkManager.Error error) {
                // Success passes the response through; an error uses its errorInfo when present,
                // otherwise CODE_UNKNOWN with the error message.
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
