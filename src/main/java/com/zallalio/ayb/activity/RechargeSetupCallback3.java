/*
 * Alipay path for a card application. It parses the recharge record and shows a wait dialog. It
 * then builds an Alipay order from the recharge number and money and sends it for server signing,
 * with AlipayCallback taking over.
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
 * 支付宝办卡第一步：取充值单号，再让服务端签名订单
 */
public class RechargeSetupCallback3 extends PayCallback {

    private final VipApplyActivity activity;
    private final double money;

    public RechargeSetupCallback3(VipApplyActivity activity, Context context, double money) {
        super(context);
        this.activity = activity;
        this.money = money;
    }

    @Override
    public boolean onSuccess(String res) {
        activity.recharge = JsonParser.parseRecharge(res);
        // Without a recharge record there is no order number, so it stops with a toast before any
        // dialog appears.
        if (activity.recharge == null) {
            ToastUtils.show(activity, "申请失败，请稍后再试");
            return true;
        }
        // Non-cancelable; this dialog, the params text and the money are all handed to
        // AlipayCallback.
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("请稍后...").setCancelable(false).create();
        dialog.show();
        RequestParams params = AlipayOrderBuilder.build("阿姨帮充值", "阿姨帮充值" + money, activity.recharge.orderSn, money);
        HttpClient.send(activity, ApiConfig.ApiUrls.alipayUrl(), false, null, params,
                new AlipayCallback(activity, activity, params.toString(), money, dialog));
        return true;
    }
}
