package com.zallalio.ayb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 微信支付成功后关闭申请页
 */
public class WxPayReceiver2 extends BroadcastReceiver {

    private final VipApplyActivity activity;

    public WxPayReceiver2(VipApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finishWithSuccess();
    }
}
