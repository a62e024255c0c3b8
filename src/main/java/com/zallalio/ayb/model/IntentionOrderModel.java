/*
 * Loads one page of intention orders through NetworkManager and hands the answer to the given
 * ResultCallback.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.shell.IntentionOrderShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.IntentionOrderListRequest;

/**
 * 意向订单列表，按页。
 */
public class IntentionOrderModel {

    /**
     * 第 start 行到第 end 行（不含）
     */
    public void loadOrders(int start, int end, final ResultCallback<IntentionOrderShell> callback) {
        IntentionOrderListRequest request = new IntentionOrderListRequest();
        // The row range becomes a start,count limit; for example, start 20 and end 30 give
        // "20,10".
        request.limit = start + "," + (end - start);
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<IntentionOrderShell>() {
            @Override
            public void onResponse(IntentionOrderShell response, NetworkManager.Error error) {
                // No error means success. An error with errorInfo is passed whole, and any other
                // error goes with CODE_UNKNOWN and its message. The callback must not be null.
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
