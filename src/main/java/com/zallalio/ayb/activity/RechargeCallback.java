/*
 * Handles the recharge creation response for an Alipay top-up. It stores the parsed recharge and
 * shows a wait dialog. It then builds an order from the recharge number, sends it to the server
 * for signing and leaves the rest to AlipayCallback.
 */
package com.zallalio.ayb.activity;

import android.app.AlertDialog;
import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.ApiConfig;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.pay.AlipayOrderBuilder;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 支付宝充值第一步：取充值单号，再让服务端签名订单
 */
public class RechargeCallback extends PayCallback {

    private final VipAddFundsActivity activity;
    private final double amount;

    public RechargeCallback(VipAddFundsActivity activity, Context context, double amount) {
        super(context);
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public boolean onSuccess(String res) {
        activity.recharge = JsonParser.parseRecharge(res);
        // Without a recharge record there is no order number, so the flow stops with a toast.
        if (activity.recharge == null) {
            ToastUtils.show(activity, "充值失败，请稍后再试");
            return true;
        }
        // Not cancelable, so the user cannot back out while signing is pending; AlipayCallback
        // receives this dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("请稍后...").setCancelable(false).create();
        dialog.show();
        // The amount is appended as a double: 100 produces text ending in "100.0".
        RequestParams params = AlipayOrderBuilder.build("易家政充值", "易家政充值" + amount, activity.recharge.orderSn, amount);
        HttpClient.getUrl(activity, ApiConfig.ApiUrls.getAlipayUrl(), false, null, params,
                new AlipayCallback(activity, activity, params.toString(), amount, dialog));
        return true;
    }
}
