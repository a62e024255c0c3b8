package com.zallalio.ayb.activity;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 服务端签好名的支付宝订单，拿到后调起支付
 */
public class AlipayCallback2 extends PayCallback {

    private final VipApplyActivity activity;
    private final String orderInfo;
    private final double money;
    private final AlertDialog dialog;

    public AlipayCallback2(VipApplyActivity activity, Context context, String orderInfo, double money,
                           AlertDialog dialog) {
        super(context);
        this.activity = activity;
        this.orderInfo = orderInfo;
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
        super.onFailure(res);
    }
}
