/*
 * Tells push handling to open a message at once when ActivityStack reports the app in the
 * foreground, and otherwise to wait for the notification tap.
 */
package com.zallalio.ayb.util;

import com.zallalio.ayb.lib.ActivityStack;

/**
 * 推送消息的处理方式
 */
public class AppSettings {

    /**
     * 用户正在用应用时，消息到达就直接打开；否则等点击通知
     */
    public static boolean isAutoRoute() {
        return ActivityStack.INSTANCE.isForeground();
    }
}
