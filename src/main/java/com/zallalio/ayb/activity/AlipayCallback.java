package com.zallalio.ayb.activity;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 服务端签好名的支付宝订单，拿到后调起支付
 */
public class AlipayCallback extends PayCallback {

    private final VipAddFundsActivity activity;
    private final String orderString;
    private final double amount;
    private final AlertDialog dialog;

    public AlipayCallback(VipAddFundsActivity activity, Context context, String orderString, double amount,
                          AlertDialog dialog) {
        super(context);
        this.activity = activity;
        this.orderString = orderString;
        this.amount = amount;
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
        super.onFailure(res);
    }
}
