package com.zallalio.ayb.onlineservice;

import android.util.Log;

import com.easemob.easeui.ayb.ChatHelper;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.model.UserSession;

/**
 * 在线客服的登录状态。
 * <p>
 * The chat account itself is fetched and logged in by ChatActivity; this class keeps whether the
 * user wants the service (logged in to the app) and drops the chat credentials on logout.
 */
public class OnlineServiceManager {

    private static final String TAG = "OnlineService";

    /**
     * 用户已登录，客服应当可用
     */
    private static boolean wanted;
    /**
     * 客服页面已打开过
     */
    private static boolean sessionStarted;

    /**
     * 城市变了：客服状态重新开始
     */
    public static void init() {
        sessionStarted = false;
        refreshService();
    }

    public static void login() {
        wanted = UserSession.getAuthDto() != null;
    }

    public static void logout() {
        wanted = false;
        sessionStarted = false;
        ChatHelper.getInstance().setUsername(null);
        ChatHelper.getInstance().setPassword(null);
    }

    public static void notifyStatusChanged() {
        Log.d(TAG, "online service " + (isAvailable() ? "available" : "unavailable"));
    }

    /**
     * 打开客服页面
     */
    public static void initSession() {
        sessionStarted = true;
    }

    public static void initState() {
        login();
    }

    public static void refreshService() {
        if (wanted) {
            login();
        }
    }

    public static void onActivityResume() {
        if (sessionStarted && !isAvailable()) {
            refreshService();
        }
    }

    private static boolean isAvailable() {
        return wanted && ChatHelper.getInstance().isInit(AybApplication.getAppContext())
                && ChatHelper.getInstance().isLoggedIn();
    }
}
