/*
 * Loads every service of a city in one request and reports to the callback kept on the instance. A
 * failure carries only the text from getErrorMessage, with no code or ErrorInfo.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.module.ModuleServiceAllEntity;
import com.zallalio.ayb.request.ServicesAllRequest;

/**
 * 城市的全部服务。
 */
public class ServicesModel {

    private ServicesCallback callback;

    public interface ServicesCallback {
        void onGetServicesSuccess(ModuleServiceAllEntity entity);

        void onGetServicesFailed(String error);
    }

    public void setCallback(ServicesCallback callback) {
        this.callback = callback;
    }

    public void loadServices(String cityID) {
        ServicesAllRequest request = new ServicesAllRequest();
        request.cityID = cityID;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<ModuleServiceAllEntity>() {
            @Override
            public void onResponse(ModuleServiceAllEntity response, NetworkManager.Error error) {
                // The callback is read when the response arrives; if none is set by then, the
                // result is dropped.
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    callback.onGetServicesSuccess(response);
                } else {
                    // Every error, whether or not it has ErrorInfo, is reduced to its message.
                    callback.onGetServicesFailed(error.getErrorMessage());
                }
            }
        });
    }
}
