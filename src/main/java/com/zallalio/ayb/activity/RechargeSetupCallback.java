/*
 * Gets the recharge record for an Alipay top-up, then hands the amount and the already-shown wait
 * dialog to payWithAlipay.
 */
package com.zallalio.ayb.activity;

import android.app.AlertDialog;
import android.content.Context;

import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 支付宝充值第一步：取到充值单号后下单
 */
public class RechargeSetupCallback extends ResponseHandler {

    private final MyVipAddFundsActivity activity;
    private final double money;
    private final AlertDialog dialog;

    public RechargeSetupCallback(MyVipAddFundsActivity activity, Context context, double money, AlertDialog dialog) {
        super(context);
        this.activity = activity;
        this.money = money;
        this.dialog = dialog;
    }

    @Override
    public boolean onSuccess(String res) {
        activity.recharge = JsonParser.parseRecharge(res);
        // Each path that ends here dismisses the dialog; only the success path passes it on.
        if (activity.recharge == null) {
            dialog.dismiss();
            ToastUtils.show(activity, "充值失败，请稍后再试");
            return true;
        }
        activity.payWithAlipay(money, dialog);
        return true;
    }

    @Override
    public void onFailure(String res) {
        dialog.dismiss();
        // The base class then shows the network error toast.
        super.onFailure(res);
    }
}
