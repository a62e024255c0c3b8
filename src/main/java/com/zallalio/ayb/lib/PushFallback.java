package com.zallalio.ayb.lib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zallalio.ayb.app.AybApplication;

/**
 * A tapped notification whose message cannot be read: the app is brought up as it was.
 */
public enum PushFallback {
    INSTANCE;

    private static final String LAUNCH_ACTIVITY = "com.zallalio.ayb.view.activity.MainActivity";

    public void handleInvalidMessage() {
        Context context = AybApplication.getAppContext();
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(context, LAUNCH_ACTIVITY))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }
}
