package com.zallalio.ayb.lib.push;

/**
 * What the Mi push receiver reports: its registration and the status of each message.
 */
public enum PushTracker {
    INSTANCE;

    public void onRegistered() {
        PushManager.INSTANCE.onMiPushRegistered();
    }

    /**
     * @param type 0 arrived, 1 arrived and opened, 2 notification tapped
     */
    public void track(String mid, int type) {
        PushManager.INSTANCE.reportStatus(mid, type);
    }
}
