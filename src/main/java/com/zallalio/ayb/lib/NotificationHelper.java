/*
 * Posts a notification on a single default-importance channel, creating that channel the first
 * time on Android 8 and later, and wires a tap to a broadcast PendingIntent.
 */
package com.zallalio.ayb.lib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zallalio.ayb.R;
import com.zallalio.ayb.app.AybApplication;

/**
 * Posts the app's notifications. A tap sends the given broadcast.
 */
public enum NotificationHelper {
    INSTANCE;

    private static final String CHANNEL_ID = "push";
    private static final String CHANNEL_NAME = "消息推送";

    /**
     * Starts at 1 for each process and grows by one per notification.
     */
    private int nextId = 1;

    /**
     * Each call posts a new notification under its own id.
     */
    public void showNotification(String title, String message, Intent clickBroadcast) {
        Context context = AybApplication.getAppContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The same number serves as the notification id and as the PendingIntent request code. Two
        // notifications with different intents therefore keep separate PendingIntents, instead of
        // FLAG_UPDATE_CURRENT overwriting one with the other.
        int id = nextId++;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23, so older devices get the update flag alone.
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, clickBroadcast, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}
