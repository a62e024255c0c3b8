/*
 * Requests the common questions for one service code and hands the result or the error to a
 * ResultCallback, keeping nothing between calls.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.CommonProblemEntity;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.CommonProblemRequest;

/**
 * 服务的常见问题。
 */
public class CommonProblemModel {

    public void getCommonProblems(String scode, final ResultCallback<CommonProblemEntity> callback) {
        CommonProblemRequest request = new CommonProblemRequest();
        request.scode = scode;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<CommonProblemEntity>() {
            @Override
            public void onResponse(CommonProblemEntity response, NetworkManager.Error error) {
                // A null error is success, and the response is passed on as is, even when it is
                // null.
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
