package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.ConfigManager;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.AppConfigRequest;

/**
 * 应用配置请求。每次成功的结果都交给 ConfigManager 保存。
 */
public class ConfigModel {

    /**
     * 请求配置，不关心结果
     */
    public void a() {
        loadConfig(null);
    }

    public void loadConfig() {
        loadConfig(null);
    }

    /**
     * @param callback may be null
     */
    public void loadConfig(final ResultCallback<AppConfig> callback) {
        NetworkManager.getInstance().sendRequest(new AppConfigRequest(), new NetworkManager.OnNetworkResponseListener<AppConfig>() {
            @Override
            public void onResponse(AppConfig response, NetworkManager.Error error) {
                if (error == null) {
                    ConfigManager.getInstance().saveAppConfig(response);
                    if (callback != null) {
                        callback.onSucceed(response);
                    }
                } else if (callback != null) {
                    if (error.errorInfo != null) {
                        callback.onFailed(error.errorInfo);
                    } else {
                        callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                    }
                }
            }
        });
    }
}
