// Stand-in for the Easemob chat SDK's EMChat.
package com.easemob.chat;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();

    private EMChat() {
    }

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void setAppkey(String appkey) {
    }
}
