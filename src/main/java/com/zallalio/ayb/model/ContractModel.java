/*
 * Requests a contract's pay orders and receipts through NetworkManager; both public methods only
 * build the request and pass it with the callback to send, which turns the listener's result into
 * a ResultCallback answer.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.shell.PayOrderShell;
import com.zallalio.ayb.model.bean.shell.ReceiptShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.PayOrderRequest;
import com.zallalio.ayb.request.ReceiptRequest;

/**
 * 包月合同的付款单和收据。
 */
public class ContractModel {

    /**
     * @param status 付款单状态，"1" 待支付
     * @param limit  起始行和行数，如 "0,10"
     */
    public void getPayOrders(String contractUuid, String status, String limit, ResultCallback<PayOrderShell> callback) {
        send(new PayOrderRequest(contractUuid, status, limit), callback);
    }

    public void loadReceipts(String contractUuid, String status, String limit, ResultCallback<ReceiptShell> callback) {
        send(new ReceiptRequest(contractUuid, status, limit), callback);
    }

    /**
     * The callback is used without a null check, so callers must pass one; an error with ErrorInfo
     * is passed on whole, any other as CODE_UNKNOWN with the error's message.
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
