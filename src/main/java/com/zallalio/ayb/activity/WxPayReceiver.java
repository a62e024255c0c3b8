package com.zallalio.ayb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 微信支付成功：以微信支付（4）返回订单并关闭
 */
public class WxPayReceiver extends BroadcastReceiver {

    private final PayOrderActivity activity;

    public WxPayReceiver(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finishWithPayWay(4);
        activity.finish();
    }
}
