/*
 * Receives push SDK callbacks and turns notification payloads into in-app routing and delivery
 * tracking. A register result reaches PushTracker.onRegistered only for the "register" command
 * with result code 0. On arrival and on click, the content is parsed from JSON into a RouteEntity,
 * and its mid and routerData drive NotificationRouter.route and PushTracker.track. Arrival routes
 * only when the auto-route setting is on, while a click always routes. Pass-through messages and
 * command results only have their string handed to c.c.
 */
package com.zallalio.ayb.lib.push;

import android.content.Context;
import android.text.TextUtils;

import com.zallalio.ayb.util.AppSettings;
import com.zallalio.ayb.util.JsonUtil;
import com.zallalio.ayb.lib.PushFallback;
import com.zallalio.ayb.lib.route.NotificationRouter;
import com.zallalio.ayb.model.bean.RouteEntity;
import com.d.a.c;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class PushReceiver extends PushMessageReceiver {

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        c.c(message.toString());
        register(message);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        c.c(message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        c.c(message.toString());
        receiveMsg(message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        c.c(message.toString());
        clickNotification(message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        c.c(message.toString());
    }

    /**
     * 收到注册的消息
     */
    private void register(MiPushCommandMessage message) {
        // Both conditions must hold, so any other command or any non-zero result code is ignored.
        if (message.getCommand().equals("register") && message.getResultCode() == 0L) {
            PushTracker.INSTANCE.onRegistered();
        }
    }

    /**
     * 通知消息到达
     */
    private void receiveMsg(MiPushMessage message) {
        String json = message.getContent();
        if (!TextUtils.isEmpty(json)) {
            RouteEntity routeEntity = JsonUtil.fromJson(json, RouteEntity.class);
            if (routeEntity != null) {
                // isClick holds the auto-route setting, not a user click. When true, the message
                // routes at once and is tracked as 1. When false, it is only tracked as 0.
                boolean isClick = AppSettings.isAutoRoute();
                String mid = routeEntity.getMid();
                if (isClick) {
                    // Arrival passes true as the third argument, while a click passes false.
                    NotificationRouter.INSTANCE.route(mid, routeEntity.getRouterData(), true);
                }
                // 0: 未跳转 1: 到达时已跳转
                PushTracker.INSTANCE.track(mid, isClick ? 1 : 0);
            }
        }
    }

    /**
     * 点击通知
     */
    private void clickNotification(MiPushMessage message) {
        String json = message.getContent();
        // Arrival drops empty or unparsable content without doing anything, but a click sends both
        // cases to PushFallback and tracks nothing.
        if (TextUtils.isEmpty(json)) {
            PushFallback.INSTANCE.handleInvalidMessage();
        } else {
            RouteEntity routeEntity = JsonUtil.fromJson(json, RouteEntity.class);
            if (routeEntity == null) {
                PushFallback.INSTANCE.handleInvalidMessage();
            } else {
                String mid = routeEntity.getMid();
                NotificationRouter.INSTANCE.route(mid, routeEntity.getRouterData(), false);
                // 2: 点击通知
                PushTracker.INSTANCE.track(mid, 2);
            }
        }
    }

}
