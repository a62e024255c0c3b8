package com.zallalio.ayb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 微信支付成功：以 3000 返回并关闭充值页
 */
public class WxPayResultReceiver extends BroadcastReceiver {

    private final MyVipAddFundsActivity activity;

    public WxPayResultReceiver(MyVipAddFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setResult(3000);
        activity.finish();
    }
}
