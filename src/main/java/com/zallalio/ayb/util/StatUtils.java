/*
 * Forwards a statistics event id to the Umeng MobclickAgent analytics library, unchanged.
 */
package com.zallalio.ayb.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计事件
 */
public class StatUtils {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
