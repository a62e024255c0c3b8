// Stand-in for the EaseUI kit's EaseUI: holds the notifier of new-message alerts, which has
// nothing to show without a chat service.
package com.easemob.easeui.controller;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private final Notifier notifier = new Notifier();

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public static class Notifier {
        public void reset() {
        }
    }
}
