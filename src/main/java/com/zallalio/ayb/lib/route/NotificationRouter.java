/*
 * Decides how a push message's route is opened. It drops messages without router data, arrivals
 * while the app is in the background, and routes whose jumps build no intents. Intents and the
 * first path come from Router. An alert that is asked for and not yet expired goes to the alert
 * screen with everything needed to route once confirmed; otherwise Router opens the route
 * directly.
 */
package com.zallalio.ayb.lib.route;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.lib.ActivityStack;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.model.bean.RouteEntity;
import com.zallalio.ayb.model.bean.event.PushAlertEvent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 推送消息的跳转：带提示框的先弹提示框（PushAlertActivity），确认后再跳；否则直接交给 Router。
 */
public enum NotificationRouter {
    INSTANCE;

    private static final String ALERT_ACTIVITY = "com.zallalio.ayb.view.activity.PushAlertActivity";

    /**
     * @param arrived true when the message just arrived, false when its notification was tapped;
     *                an arrival routes only while the app is in the foreground
     */
    public void route(String mid, RouteEntity.RouterDataEntity routerData, boolean arrived) {
        if (routerData == null) {
            return;
        }
        // Taps (arrived false) always go on; an arrival in the background is left to its
        // notification.
        if (arrived && !ActivityStack.INSTANCE.isForeground()) {
            return;
        }
        List<Intent> intents = Router.INSTANCE.buildIntents(routerData.getRouterInfo());
        if (intents.isEmpty()) {
            return;
        }
        String firstPath = Router.INSTANCE.getFirstPath(routerData.getRouterInfo());
        RouteEntity.RouterDataEntity.RouterAlertEntity alert = routerData.getRouterAlert();
        if (shouldShow(alert)) {
            showAlert(alert, intents, firstPath, mid);
        } else {
            Router.INSTANCE.route(intents, firstPath);
        }
    }

    /**
     * show "1" asks for the alert; expire (seconds, 0 meaning never) ends it.
     */
    private boolean shouldShow(RouteEntity.RouterDataEntity.RouterAlertEntity alert) {
        // Expire is compared in seconds: with expire 100 the alert shows while the clock reads 100
        // s and not at 101 s; an expire of 0 or below never ends it.
        return alert != null && "1".equals(alert.getShow())
                && (alert.getExpire() <= 0 || System.currentTimeMillis() / 1000 <= alert.getExpire());
    }

    /**
     * An alert already on screen takes the new content; otherwise the alert screen opens.
     */
    private void showAlert(RouteEntity.RouterDataEntity.RouterAlertEntity alert, List<Intent> intents,
                           String firstPath, String mid) {
        // A running alert screen receives the new alert, intents, path and message ID over
        // EventBus instead of a second alert screen being opened.
        if (ActivityStack.INSTANCE.contains(ALERT_ACTIVITY)) {
            EventBus.getDefault().post(new PushAlertEvent(alert, intents, firstPath, mid));
            return;
        }
        Context context = AybApplication.getAppContext();
        Intent intent = new Intent().setComponent(new ComponentName(context, ALERT_ACTIVITY));
        intent.putExtra("alert", alert);
        intent.putParcelableArrayListExtra("intents", new ArrayList<>(intents));
        intent.putExtra("firstPath", firstPath);
        intent.putExtra("msgId", mid);
        // Starting from the top activity keeps the alert in the app's task; the application
        // context has no task, so it needs FLAG_ACTIVITY_NEW_TASK.
        Activity top = ActivityStack.INSTANCE.getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
