/*
 * Holds the listener interface for order data and failure messages.
 */
package com.zallalio.ayb.model;

/**
 * 订单 model 的回调。
 */
public class OrderModelCallbacks {

    /**
     * 订单数据或失败的原因，在主线程
     */
    public interface OrderListener {
        void onSucceed(Object data);

        void onFailed(String msg);
    }
}
