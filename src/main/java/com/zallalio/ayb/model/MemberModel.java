/*
 * Requests the gold-member page and the gold purchase, keeping one pending request per kind. Each
 * call cancels the previous request of its kind and then sends a new one only when a callback is
 * given, so passing null only cancels.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.BuyGoldRequest;
import com.zallalio.ayb.request.MemberPageRequest;

/**
 * 黄金会员：会员页和购买。A null callback cancels the request in flight.
 */
public class MemberModel {

    /**
     * Cleared before each new send, so after a cancel-only call no older request is kept to cancel
     * again.
     */
    private Object pageRequest;
    private Object buyRequest;

    public void requestPage(ResultCallback<MemberPageRequest.Response> callback) {
        NetworkManager.getInstance().cancelRequest(pageRequest);
        pageRequest = null;
        if (callback != null) {
            pageRequest = new MemberPageRequest();
            send(pageRequest, callback);
        }
    }

    public void requestBuyGold(ResultCallback<BuyGoldRequest.Response> callback) {
        NetworkManager.getInstance().cancelRequest(buyRequest);
        buyRequest = null;
        if (callback != null) {
            buyRequest = new BuyGoldRequest();
            send(buyRequest, callback);
        }
    }

    /**
     * Maps the answer the same way as the mall model: success on no error, then the server's
     * errorInfo if present, otherwise CODE_UNKNOWN with the error message.
     */
    private <T> void send(Object request, final ResultCallback<T> callback) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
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
