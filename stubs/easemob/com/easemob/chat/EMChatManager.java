// Stand-in for the Easemob chat SDK's EMChatManager: the chat service cannot be reached, so it
// never connects, a login fails and a message cannot be sent.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;

public class EMChatManager {
    private static final int ERROR_SERVICE_UNAVAILABLE = -1;
    private static final String MESSAGE_SERVICE_UNAVAILABLE = "chat service unavailable";

    private static final EMChatManager INSTANCE = new EMChatManager();

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return false;
    }

    public void addConnectionListener(EMConnectionListener listener) {
    }

    public void removeConnectionListener(EMConnectionListener listener) {
    }

    public void login(String username, String password, final EMCallBack callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_SERVICE_UNAVAILABLE, MESSAGE_SERVICE_UNAVAILABLE);
            }
        });
    }

    public void sendMessage(EMMessage message) throws EaseMobException {
        throw new EaseMobException(MESSAGE_SERVICE_UNAVAILABLE);
    }
}
