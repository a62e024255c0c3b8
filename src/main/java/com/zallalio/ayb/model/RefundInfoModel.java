/*
 * Fetches the refund figures for one order through UserSession.call on the refund-info path. The
 * result goes to the listener kept on the instance, which is read when the response arrives, so it
 * can be set or replaced before then. A null listener drops the result.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.shell.RefundInfoShell;
import com.zallalio.ayb.model.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消订单前的退款说明：已付的和将退的。
 */
public class RefundInfoModel {

    private static final String PATH_REFUND_INFO = "v1/order/refundInfo";

    /**
     * Null until setListener is called; it is looked up on each response.
     */
    private RefundInfoListener listener;

    public interface RefundInfoListener {
        void getRefundInfoSuccess(RefundInfoShell refundInfoShell);

        void getRefundInfoFailed(String error);
    }

    public void setListener(RefundInfoListener listener) {
        this.listener = listener;
    }

    public void loadRefundInfo(String orderID) {
        Map<String, String> params = new HashMap<>();
        params.put("orderID", orderID);
        UserSession.call(false, PATH_REFUND_INFO, params, RefundInfoShell.class, new ResultCallback<RefundInfoShell>() {
            @Override
            public void onSucceed(RefundInfoShell object) {
                if (listener != null) {
                    listener.getRefundInfoSuccess(object);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only the message is forwarded; the error code is discarded at this point.
                if (listener != null) {
                    listener.getRefundInfoFailed(msg);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                // Routes the ErrorInfo form through the code-and-message overload, so the listener
                // sees its message.
                onFailed(errorInfo.code, errorInfo.message);
            }
        });
    }
}
