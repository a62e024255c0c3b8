/*
 * Receives Xiaomi push SDK callbacks, logs each message and forwards some of them to PushManager.
 * A successful register command triggers onMiPushRegistered. Arriving notifications pass their
 * content to onMessageReceived, and clicked ones pass it to onMessageClicked. Pass-through
 * messages and other command results are only logged.
 */
package com.zallalio.ayb.lib.push;

import android.content.Context;

import com.logging.core.LogUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushReceiver extends PushMessageReceiver {

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtil.log(message.toString(), new Object[0]);
        // Only the register command with result code 0 counts as a successful registration; other
        // results are just logged.
        if (message.getCommand().equals("register")) {
            if (message.getResultCode() == 0L) {
                PushManager.INSTANCE.onMiPushRegistered();
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtil.log(message.toString(), new Object[0]);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtil.log(message.toString(), new Object[0]);
        PushManager.INSTANCE.onMessageReceived(message.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtil.log(message.toString(), new Object[0]);
        // Uses the same PushManager handler as the JPush click path.
        PushManager.INSTANCE.onMessageClicked(message.getContent());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtil.log(message.toString(), new Object[0]);
    }
}
