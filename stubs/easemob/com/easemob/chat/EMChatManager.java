// Stand-in for the Easemob chat SDK's EMChatManager: the chat service kept in memory. A login with
// a user and password (as the app's server gives them) connects; each user's conversations, one per
// chatter, keep the messages sent and received while the app runs. receiveMessage is the side the
// chat server hands a new message over to.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final int ERROR_INVALID_USER = 202;

    /** Told on the main thread of each message that comes in. */
    public interface MessageListener {
        void onMessageReceived(EMMessage message);
    }

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    // 用户 -> 对方 -> 消息
    private final Map<String, Map<String, List<EMMessage>>> conversations = new HashMap<>();
    private String currentUser;

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public void login(final String username, String password, final EMCallBack callback) {
        final boolean valid = !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
        if (valid) {
            synchronized (this) {
                currentUser = username;
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!valid) {
                    if (callback != null) callback.onError(ERROR_INVALID_USER, "invalid user or password");
                    return;
                }
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public void logout() {
        synchronized (this) {
            currentUser = null;
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(0);
        }
    }

    public void sendMessage(EMMessage message) throws EaseMobException {
        synchronized (this) {
            if (currentUser == null) {
                throw new EaseMobException("not logged in");
            }
            message.setFrom(currentUser);
            conversation(currentUser, message.getTo()).add(message);
        }
    }

    /** A new message from the chat server for the logged-in user; kept, then handed to the listeners. */
    public void receiveMessage(final EMMessage message) {
        synchronized (this) {
            if (currentUser == null) {
                return;
            }
            message.setTo(currentUser);
            conversation(currentUser, message.getFrom()).add(message);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (MessageListener listener : messageListeners) {
                    listener.onMessageReceived(message);
                }
            }
        });
    }

    /** The logged-in user's messages with the chatter, oldest first. */
    public synchronized List<EMMessage> getConversation(String chatter) {
        return currentUser == null ? new ArrayList<EMMessage>() : new ArrayList<>(conversation(currentUser, chatter));
    }

    private List<EMMessage> conversation(String user, String chatter) {
        Map<String, List<EMMessage>> own = conversations.get(user);
        if (own == null) {
            own = new HashMap<>();
            conversations.put(user, own);
        }
        List<EMMessage> messages = own.get(chatter);
        if (messages == null) {
            messages = new ArrayList<>();
            own.put(chatter, messages);
        }
        return messages;
    }
}
