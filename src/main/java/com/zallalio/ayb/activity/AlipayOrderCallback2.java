/*
 * Same flow as AlipayCallback, but tied to PayOrderActivity: success closes the dialog and starts
 * payment with the activity's own handler. Failure closes the dialog, re-enables the pay button
 * and shows the network error toast, instead of using PayCallback's failure handling.
 */
package com.zallalio.ayb.activity;

import android.app.AlertDialog;
import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 服务端签好名的支付宝订单，拿到后调起支付
 */
public class AlipayOrderCallback2 extends PayCallback {

    private final PayOrderActivity activity;
    private final RequestParams order;
    private final double money;
    private final AlertDialog dialog;

    public AlipayOrderCallback2(PayOrderActivity activity, Context context, RequestParams order, double money,
                                AlertDialog dialog) {
        super(context);
        this.activity = activity;
        this.order = order;
        this.money = money;
        this.dialog = dialog;
    }

    @Override
    public boolean onSuccess(String res) {
        dialog.dismiss();
        startAlipay(activity, res, activity.handler);
        return true;
    }

    @Override
    public void onFailure(String res) {
        dialog.dismiss();
        // Re-enabling the button lets the user tap pay again after the failure.
        activity.payButton.setEnabled(true);
        ToastUtils.showNetworkError(activity);
    }
}
