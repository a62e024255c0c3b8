/*
 * Lets the Xiaomi push SDK write its log lines through Logger2 under the MiPush tag. The
 * constructor's context is not kept.
 */
package com.zallalio.ayb.activity;

import android.content.Context;

import com.xiaomi.mipush.sdk.LoggerInterface;
import com.zallalio.ayb.util.Logger2;

/**
 * 小米推送的日志写到调试日志
 */
public class MiPushLogger implements LoggerInterface {

    private static final String TAG = "MiPush";

    public MiPushLogger(Context context) {
    }

    @Override
    public void log(String content) {
        Logger2.log(TAG, content);
    }
}
