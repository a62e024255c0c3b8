/*
 * Fetches the menu settings for a city ID in one request, and maps the answer onto a
 * ResultCallback.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.shell.SettingShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.SettingRequest;

/**
 * 我的页面的菜单配置，按城市。
 */
public class SettingModel {

    /**
     * The callback must be non-null. No error means success, an error with ErrorInfo passes that
     * on, and otherwise CODE_UNKNOWN carries the error's message.
     */
    public void loadSettings(String cityID, final ResultCallback<SettingShell> callback) {
        SettingRequest request = new SettingRequest();
        request.cityID = cityID;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<SettingShell>() {
            @Override
            public void onResponse(SettingShell response, NetworkManager.Error error) {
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
