/*
 * Registers the device with two push channels and the message service, and turns arriving or
 * tapped messages into routes and status reports. init starts both SDKs and registers the JPush ID
 * at once if the SDK already has one; the Mi channel registers only when onMiPushRegistered is
 * called back. The registered set allows one request per channel until reset clears it or a failed
 * request removes it. register sends nothing until NetworkManager reports hasInit, so a later
 * refresh sends it then. Payloads are parsed with Gson, handed to NotificationRouter, and then
 * acknowledged through reportStatus.
 */
package com.zallalio.ayb.lib.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zallalio.ayb.app.AppConfig2;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.lib.ActivityStack;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.lib.route.NotificationRouter;
import com.zallalio.ayb.model.bean.RouteEntity;
import com.zallalio.ayb.request.PushAckRequest;
import com.zallalio.ayb.request.PushRegRequest;
import com.zallalio.ayb.util.ClipboardUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * 推送：注册两个推送通道，把设备登记到消息服务，处理到达和点击的消息并回报状态。
 * <p>
 * A message's payload is the JSON of a RouteEntity {mid, routerData}. Status reported for a
 * message: 0 arrived, 1 arrived and opened, 2 notification tapped, 3 alert confirmed.
 */
public enum PushManager {
    INSTANCE;

    public static final String PLATFORM_JPUSH = "jpush";
    public static final String PLATFORM_MIPUSH = "mipush";

    public static final int STATUS_ARRIVED = 0;
    public static final int STATUS_OPENED = 1;
    public static final int STATUS_CLICKED = 2;

    /**
     * Holds the last non-empty JPush ID; setJPushRegistrationId never overwrites it with an empty
     * one.
     */
    private String jPushRegistrationId;
    /**
     * Set once the Mi channel has called back; only then does refresh register that channel again.
     */
    private boolean miPushReady;
    /**
     * 已登记的通道，reset 后重新登记
     */
    private final Set<String> registered = new HashSet<>();

    /**
     * 启动推送通道
     */
    public void init(Context context) {
        JPushInterface.init(context);
        // The ID may still be empty right after init, and onJPushRegistered below then sends
        // nothing until a later setJPushRegistrationId and onJPushRegistered supply it.
        setJPushRegistrationId(JPushInterface.getRegistrationID(context));
        MiPushClient.registerPush(context, AppConfig2.MIPUSH_APP_ID, AppConfig2.MIPUSH_APP_KEY);
        onJPushRegistered();
    }

    public void setJPushRegistrationId(String registrationId) {
        if (!TextUtils.isEmpty(registrationId)) {
            jPushRegistrationId = registrationId;
        }
    }

    public void onJPushRegistered() {
        if (!TextUtils.isEmpty(jPushRegistrationId)) {
            register(PLATFORM_JPUSH, jPushRegistrationId);
        }
    }

    public void onMiPushRegistered() {
        miPushReady = true;
        // The Mi channel is registered with the device's unique ID as its push ID, the same value
        // that register sends as aybid.
        register(PLATFORM_MIPUSH, ClipboardUtils.getUniqueId(AybApplication.getAppContext()));
    }

    /**
     * 登记信息变了（如切换城市）：全部通道重新登记
     */
    public void reset() {
        // Clearing first makes register treat every channel as new; refresh re-sends the Mi
        // channel only if it has already called back.
        registered.clear();
        refresh();
    }

    /**
     * 登记还没有登记的通道
     */
    public void refresh() {
        onJPushRegistered();
        if (miPushReady) {
            onMiPushRegistered();
        }
    }

    public void onMessageReceived(String payload) {
        RouteEntity entity = parse(payload);
        if (entity == null) {
            return;
        }
        // Read before routing; the router makes the same foreground check, so a message routed in
        // the foreground is reported as 1 and one arriving in the background as 0.
        boolean foreground = ActivityStack.INSTANCE.isForeground();
        NotificationRouter.INSTANCE.route(entity.getMid(), entity.getRouterData(), true);
        reportStatus(entity.getMid(), foreground ? STATUS_OPENED : STATUS_ARRIVED);
    }

    public void onMessageClicked(String payload) {
        RouteEntity entity = parse(payload);
        if (entity == null) {
            return;
        }
        // A tap routes whether or not the app is in the foreground (arrived is false) and is
        // reported as 2.
        NotificationRouter.INSTANCE.route(entity.getMid(), entity.getRouterData(), false);
        reportStatus(entity.getMid(), STATUS_CLICKED);
    }

    /**
     * 回报消息状态；没有消息 ID 时不回报
     */
    public void reportStatus(String msgId, int status) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        PushAckRequest request = new PushAckRequest();
        request.id = msgId;
        request.type = status;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<PushAckRequest.Response>() {
            @Override
            public void onResponse(PushAckRequest.Response response, NetworkManager.Error error) {
            }
        });
    }

    private void register(final String platform, String pushId) {
        // A channel already in the set, or a network layer not yet initialised, sends nothing;
        // with hasInit false the channel stays out of the set, so a later refresh sends it.
        if (registered.contains(platform) || !NetworkManager.getInstance().hasInit) {
            return;
        }
        // Added before the reply so that a second call while the request is in flight is not sent
        // twice; the error branch takes it out again.
        registered.add(platform);
        PushRegRequest request = new PushRegRequest();
        request.platform = platform;
        request.pushid = pushId;
        request.aybid = ClipboardUtils.getUniqueId(AybApplication.getAppContext());
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<PushRegRequest.Response>() {
            @Override
            public void onResponse(PushRegRequest.Response response, NetworkManager.Error error) {
                if (error != null) {
                    // 下次 refresh 再试
                    registered.remove(platform);
                }
            }
        });
    }

    private static RouteEntity parse(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        try {
            // Any exception, malformed JSON included, gives null, and both message handlers then
            // return without routing or reporting.
            return new Gson().fromJson(payload, RouteEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
