/*
 * Receiver bound to the subject screen that refreshes the user's status only when the intent
 * carries isLogin set to true.
 */
package com.zallalio.ayb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录后刷新用户状态
 */
public class LoginReceiver extends BroadcastReceiver {

    private final SubjectActivity activity;

    public LoginReceiver(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing isLogin extra defaults to false, so such broadcasts are ignored.
        if (intent.getBooleanExtra("isLogin", false)) {
            activity.refreshUserStatus();
        }
    }
}
