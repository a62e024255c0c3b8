/*
 * Sends two reward requests: one for the configured reward amounts and one that creates the
 * payment order for a reward. Both responses pass through answer, which turns the network result
 * into a ResultCallback success or one of two failure forms.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.RewardConfigRequest;
import com.zallalio.ayb.request.RewardRequest;

/**
 * 打赏服务人员：金额范围和打赏的付款单。
 */
public class RewardModel {

    /**
     * @param money 元
     */
    public void createPayOrder(String orderID, double money, String orderType, String remark,
                               final ResultCallback<RewardRequest.Response> callback) {
        // The money value in yuan is handed unchanged as a double to RewardRequest, together with
        // the order ID, order type and remark.
        NetworkManager.getInstance().sendRequest(new RewardRequest(orderID, money, orderType, remark),
                new NetworkManager.OnNetworkResponseListener<RewardRequest.Response>() {
                    @Override
                    public void onResponse(RewardRequest.Response response, NetworkManager.Error error) {
                        answer(callback, response, error);
                    }
                });
    }

    /**
     * 每位服务人员打赏金额的范围
     */
    public void loadRewardConfig(final ResultCallback<RewardConfigRequest.RewardConfig> callback) {
        NetworkManager.getInstance().sendRequest(new RewardConfigRequest(), new NetworkManager.OnNetworkResponseListener<RewardConfigRequest.Response>() {
            @Override
            public void onResponse(RewardConfigRequest.Response response, NetworkManager.Error error) {
                // getReward is called only when there is no error; on error, null is passed, and
                // answer ignores it because it takes a failure branch.
                answer(callback, error == null ? response.getReward() : null, error);
            }
        });
    }

    /**
     * Shared mapping: no error gives success with the response, an error with ErrorInfo passes
     * that on, and otherwise CODE_UNKNOWN carries the error's message. The callback must be
     * non-null.
     */
    private static <T> void answer(ResultCallback<T> callback, T response, NetworkManager.Error error) {
        if (error == null) {
            callback.onSucceed(response);
        } else if (error.errorInfo != null) {
            callback.onFailed(error.errorInfo);
        } else {
            callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
        }
    }
}
