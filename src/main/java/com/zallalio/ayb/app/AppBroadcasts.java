package com.zallalio.ayb.app;

/**
 * Broadcast actions the app sends to itself.
 */
public class AppBroadcasts {

    /**
     * 点击推送通知；extra "msg" 带推送的 payload
     */
    public static final String ACTION_PUSH_CLICK = "com.zallalio.ayb.action.PUSH_CLICK";
}
