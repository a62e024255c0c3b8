/*
 * Handles JPush broadcasts and the app's own push-click broadcast, and forwards them to
 * PushManager. onReceive acts only when the intent has extras, READ_PHONE_STATE is granted and
 * NetworkManager has initialised; otherwise the broadcast is dropped. A registration broadcast
 * stores the id and then reports registration. A received message is forwarded and, while the app
 * is in the background, shown as a notification whose tap intent comes back here with the
 * push-click action.
 */
package com.zallalio.ayb.lib.push;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zallalio.ayb.app.AppBroadcasts;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.lib.ActivityStack;
import com.zallalio.ayb.lib.NotificationHelper;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.util.PermissionChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Extra key under which the notification's tap intent carries the payload, read back in
     * onReceive for the click action.
     */
    private static final String messageKey = "msg";
    private static final String payloadKey = "payload";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) return;

        // Read before the checks, but only the click action uses it.
        String pushLink = null;
        try {
            pushLink = intent.getStringExtra(messageKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle bundle = intent.getExtras();
        if (null != bundle &&
                PermissionChecker.getInstance().hasPermission(AybApplication.getAppContext(), Manifest.permission.READ_PHONE_STATE) &&
                NetworkManager.getInstance().hasInit) {

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The id is stored before onJPushRegistered is called, so it is already set when
                // that call runs.
                PushManager.INSTANCE.setJPushRegistrationId(bundle.getString("cn.jpush.android.REGISTRATION_ID"));
                PushManager.INSTANCE.onJPushRegistered();
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                showPushMessage(bundle);
            } else if (AppBroadcasts.ACTION_PUSH_CLICK.equals(intent.getAction())) {
                PushManager.INSTANCE.onMessageClicked(pushLink);
            }
        }
    }

    private void showPushMessage(Bundle bundle) {
        // payload starts empty, so a JSONException still passes an empty string, not null, to
        // onMessageReceived and to the click extra.
        String title = null, message = null, payload = "";

        try {
            JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            payload = jsonObject.optString(payloadKey);

            // These are read only after the extra JSON parses; on a JSONException they stay null,
            // and the default title and an empty body are used below.
            title = bundle.getString("cn.jpush.android.TITLE");
            message = bundle.getString("cn.jpush.android.MESSAGE");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Forwarded for every received message, whether or not a notification follows.
        PushManager.INSTANCE.onMessageReceived(payload);

        if (!ActivityStack.INSTANCE.isForeground()) {
            // The tap intent is an explicit broadcast to this receiver with ACTION_PUSH_CLICK and
            // the payload under messageKey, so a tap reaches onMessageClicked.
            NotificationHelper.INSTANCE.showNotification(TextUtils.isEmpty(title) ? ClipboardUtils.getDefaultTitle() : title,
                    TextUtils.isEmpty(message) ? "" : message,
                    new Intent(AybApplication.getAppContext(), JPushReceiver.class)
                            .setAction(AppBroadcasts.ACTION_PUSH_CLICK)
                            .putExtra(messageKey, payload));
        }
    }
}
