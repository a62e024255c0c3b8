/*
 * Relays JPush custom messages as a com.zallalio.ayb.message broadcast restricted to this package,
 * copying the message text into the msg extra; other actions are ignored.
 */
package com.zallalio.ayb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 极光自定义消息：转发给 MainActivity 的 com.zallalio.ayb.message 接收者
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Intent message = new Intent("com.zallalio.ayb.message");
            // setPackage limits delivery of the relayed broadcast to receivers in this app.
            message.setPackage(context.getPackageName());
            message.putExtra("msg", intent.getStringExtra("cn.jpush.android.MESSAGE"));
            context.sendBroadcast(message);
        }
    }
}
