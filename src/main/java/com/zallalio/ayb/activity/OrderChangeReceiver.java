/*
 * Refreshes the user's status on the subject screen whenever BaseReceiver delivers a message,
 * whatever the intent contains.
 */
package com.zallalio.ayb.activity;

import android.content.Context;
import android.content.Intent;

import com.zallalio.ayb.receiver.BaseReceiver;

/**
 * 订单变化后刷新用户状态
 */
public class OrderChangeReceiver extends BaseReceiver {

    private final SubjectActivity activity;

    public OrderChangeReceiver(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        activity.refreshUserStatus();
    }
}
