/*
 * Loads the customer service page's data with one request and turns the network answer into an
 * onSucceed or onFailed call on the given callback.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.SuggestAndFeedbackEntity;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.SuggestAndFeedbackRequest;

/**
 * 客服页：常见问题和联系方式。
 */
public class SuggestAndFeedbackModel {

    public void loadData(final ResultCallback<SuggestAndFeedbackEntity> callback) {
        NetworkManager.getInstance().sendRequest(new SuggestAndFeedbackRequest(), new NetworkManager.OnNetworkResponseListener<SuggestAndFeedbackEntity>() {
            @Override
            public void onResponse(SuggestAndFeedbackEntity response, NetworkManager.Error error) {
                if (error == null) {
                    callback.onSucceed(response);
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    // Without server error info, the failure falls back to the unknown code and
                    // the network error's own message.
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }
}
