/*
 * Base broadcast receiver that drops null intents and passes every other broadcast to the
 * subclass's onMessage, so subclasses never receive a null intent.
 */
package com.zallalio.ayb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收的基类，onReceive 交给 onMessage，intent 为空时不处理
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            onMessage(context, intent);
        }
    }

    protected abstract void onMessage(Context context, Intent intent);
}
