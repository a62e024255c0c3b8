/*
 * Payment request callback that closes the progress dialog in both outcomes. On success it hands
 * the response, the signed order string, to startAlipay. Alongside it goes a main-looper handler
 * whose messages go to the activity's Handler.Callback.
 */
package com.zallalio.ayb.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 服务端签好名的支付宝订单，拿到后调起支付，结果交给页面的 handleMessage
 */
public class AlipayCallback extends PayCallback {

    private final Activity activity;
    private final Handler handler;
    private final String orderString;
    private final double amount;
    private final AlertDialog dialog;

    /**
     * The type bound requires an activity that is also a Handler.Callback, so the handler built
     * below can route payment messages to it.
     */
    public <A extends Activity & Handler.Callback> AlipayCallback(A activity, Context context, String orderString,
                                                                 double amount, AlertDialog dialog) {
        super(context);
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper(), activity);
        this.orderString = orderString;
        this.amount = amount;
        this.dialog = dialog;
    }

    @Override
    public boolean onSuccess(String res) {
        dialog.dismiss();
        startAlipay(activity, res, handler);
        return true;
    }

    @Override
    public void onFailure(String res) {
        dialog.dismiss();
        // After closing the dialog, falls back to PayCallback's own failure handling.
        super.onFailure(res);
    }
}
