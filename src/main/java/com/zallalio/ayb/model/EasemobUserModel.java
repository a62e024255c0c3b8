/*
 * Fetches the online service chat account with one NetworkManager request and answers the given
 * callback.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.EasemobUserRequest;

/**
 * 在线客服的聊天账号。
 */
public class EasemobUserModel {

    public void requestUser(final ResultCallback<EasemobUserRequest.EasemobUserEntity> callback) {
        NetworkManager.getInstance().sendRequest(new EasemobUserRequest(), new NetworkManager.OnNetworkResponseListener<EasemobUserRequest.EasemobUserEntity>() {
            @Override
            public void onResponse(EasemobUserRequest.EasemobUserEntity response, NetworkManager.Error error) {
                // The callback is used without a null check; failures carry ErrorInfo when
                // present, else CODE_UNKNOWN with the error message.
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
