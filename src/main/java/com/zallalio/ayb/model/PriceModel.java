/*
 * Fetches the prices of one service code for the current city ID and keeps at most one such
 * request in flight. Each fetch cancels the earlier request before sending a new one. The stored
 * request is cleared when a response arrives or when cancel runs. A response with an error that
 * carries ErrorInfo is passed through as that ErrorInfo. Any other error becomes CODE_UNKNOWN with
 * the error's message.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.shell.PricesShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.ScodePriceRequest;

/**
 * 服务在当前城市的报价。
 */
public class PriceModel {

    /**
     * The request in flight, or null when there is none; it is typed Object because it is only
     * handed back to cancelRequest.
     */
    private Object request;

    public void fetchPrices(String scode, final ResultCallback<PricesShell> callback) {
        // Cancelling first means a slower answer for an earlier scode cannot reach its callback
        // after this newer fetch.
        cancel();
        ScodePriceRequest request = new ScodePriceRequest();
        request.scode = scode;
        request.city = UserSession.getCityId();
        this.request = request;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<PricesShell>() {
            @Override
            public void onResponse(PricesShell response, NetworkManager.Error error) {
                // Cleared before the callback runs, so a callback that calls fetchPrices or cancel
                // does not cancel this already finished request.
                PriceModel.this.request = null;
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

    /**
     * Plain alias, with the same cancel-then-send behaviour.
     */
    public void loadPrices(String scode, ResultCallback<PricesShell> callback) {
        fetchPrices(scode, callback);
    }

    /**
     * The request still in flight is dropped; its callback is not called.
     */
    public void cancel() {
        if (request != null) {
            NetworkManager.getInstance().cancelRequest(request);
            request = null;
        }
    }
}
