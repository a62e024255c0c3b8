/*
 * Fetches the attention items for a service code in one request, and maps the answer onto a
 * ResultCallback.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.ServiceAttentionRequest;

/**
 * 服务的注意事项（备注页的可选项）。
 */
public class ServiceAttentionModel {

    /**
     * The callback must be non-null. No error means success, an error with ErrorInfo passes that
     * on, and otherwise CODE_UNKNOWN carries the error's message.
     */
    public void getServiceAttention(String scode, final ResultCallback<ServiceAttentionRequest.Response> callback) {
        NetworkManager.getInstance().sendRequest(new ServiceAttentionRequest(scode), new NetworkManager.OnNetworkResponseListener<ServiceAttentionRequest.Response>() {
            @Override
            public void onResponse(ServiceAttentionRequest.Response response, NetworkManager.Error error) {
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
