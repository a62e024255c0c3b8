// Stand-in for the EaseUI kit's ChatHelper: keeps the credentials it is given; logged in while the
// chat service (EMChatManager) is logged in with them; tells its send listener of each message sent.
package com.easemob.easeui.ayb;

import android.content.Context;

import com.easemob.chat.EMChatManager;

public class ChatHelper {
    private static final ChatHelper INSTANCE = new ChatHelper();

    private boolean inited;
    private String username;
    private String password;
    private SendMessageListener sendMessageListener;

    private ChatHelper() {
    }

    public static ChatHelper getInstance() {
        return INSTANCE;
    }

    public ChatHelper setDemoMode(boolean demoMode) {
        return this;
    }

    public ChatHelper setMBottomActivtyClass(Class<?> bottomActivityClass) {
        return this;
    }

    public ChatHelper setMChatActivityClass(Class<?> chatActivityClass) {
        return this;
    }

    public ChatHelper setMipushConfig(String appId, String appKey) {
        return this;
    }

    public void init(Context context) {
        inited = true;
    }

    public boolean isInit(Context context) {
        return inited;
    }

    public boolean isLoggedIn() {
        return username != null && username.equals(EMChatManager.getInstance().getCurrentUser());
    }

    public void registerSendMessageListener(SendMessageListener listener) {
        sendMessageListener = listener;
    }

    SendMessageListener getSendMessageListener() {
        return sendMessageListener;
    }

    public void notifyForRecevingEvents() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
