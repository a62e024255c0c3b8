/*
 * Positive-button handler for the balance-pay dialog. It disables the pay button so the payment
 * cannot be sent twice, then posts the amount to the order's cardpay endpoint. CardPayCallback
 * re-enables the button when the reply or a failure arrives.
 */
package com.zallalio.ayb.activity;

import android.content.DialogInterface;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.http.HttpClient;

/**
 * 确认余额支付
 */
public class ConfirmPayListener implements DialogInterface.OnClickListener {

    private final PayOrderActivity activity;
    private final Double money;

    public ConfirmPayListener(PayOrderActivity activity, Double money) {
        this.activity = activity;
        this.money = money;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.payButton.setEnabled(false);
        RequestParams params = new RequestParams();
        params.put("money", String.valueOf(money));
        // Example: orderId 123 gives /orders/123/cardpay.
        String url = String.format("/orders/%s/cardpay", String.valueOf(activity.order.orderId));
        HttpClient.post(activity, url, null, params, new CardPayCallback(activity, activity));
    }
}
