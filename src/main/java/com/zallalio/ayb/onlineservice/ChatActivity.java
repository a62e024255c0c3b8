/*
 * Hosts the online customer-service chat screen. onCreate leaves early for a duplicate launcher
 * start, then sets up the service session and registers a connection listener and a send-message
 * listener. Each onResume calls onShopCartClick, which either adds ChatFragment at once, when the
 * chat helper is already set up and logged in, or first fetches chat credentials from the server,
 * initialises the helper and logs in. When the connection drops with one of two error codes, or a
 * message is sent while disconnected, a dialog offers to log in again with the stored credentials
 * and resend the message. onDestroy clears the static instance and removes both listeners.
 */
package com.zallalio.ayb.onlineservice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zallalio.ayb.R;
import com.zallalio.ayb.app.AppConfig2;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.lib.ErrorReporter;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.EasemobUserModel;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.request.EasemobUserRequest;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.activity.SubjectActivity;
import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.ayb.ChatFragment;
import com.easemob.easeui.ayb.ChatHelper;
import com.easemob.easeui.ayb.SendMessageListener;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.exceptions.EaseMobException;
import com.logging.core.Logger;

public class ChatActivity extends BaseActivity {


    /**
     * Set in onCreate and reset to null in onDestroy, so it is null whenever no ChatActivity is
     * alive.
     */
    public static ChatActivity currentInstance;

    private ChatFragment chatFragment;

    private EMConnectionListener connectionListener;

    private static final String PROBLEM_EXTRA = "problem";
    private static final String CHATTER_EXTRA = "chatter";

    private SendMessageListener sendMessageListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.getInstance().register(this);
        if(!UserSession.isLoggedIn()){
            getNavigator().toLogin();
        }
        // A start from the launcher that is not the task root is a duplicate launch. The activity
        // is finished and onCreate returns before any setup, so no session is initialised and no
        // listeners are registered for it.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        setTitleText("在线客服");
        OnlineServiceManager.initSession();
        OnlineServiceManager.initState();

        currentInstance = this;
        //监听连接状态
        onServiceClick();
        dispatchRouteIntents();
    }

    private void dispatchRouteIntents() {
        // The listener is created once per instance and reused; onDestroy registers null in its
        // place.
        if(sendMessageListener == null){
            sendMessageListener = new SendMessageListener() {
                @Override
                public void sendMessage(EMMessage message) {
                    // Only when the helper counts as logged in but the connection is down does a
                    // send bring up the dialog. The message is handed on so it can be resent after
                    // logging in again.
                    if (ChatHelper.getInstance().isLoggedIn() && !EMChatManager.getInstance().isConnected()) {
                        showConflictDialog(message);
                    }
                }
            };
        }
        ChatHelper.getInstance().registerSendMessageListener(sendMessageListener);
    }

    private void onServiceClick() {
        connectionListener = new EMConnectionListener() {
            @Override
            public void onDisconnected(int error) {
                // Only these two codes show the conflict dialog; this listener ignores every other
                // disconnect code.
                if (error == -1023 || error == -1014) {
                    showConflictDialog(null);
                }
            }

            @Override
            public void onConnected() {
                ChatHelper.getInstance().notifyForRecevingEvents();
            }
        };

        EMChatManager.getInstance().addConnectionListener(connectionListener);
    }

    private void showConflictDialog(final EMMessage message) {
        // The dialog is posted with runOnUiThread because the connection and send callbacks that
        // call this method may not run on the main thread.
        runOnUiThread(new Runnable() {
            public void run() {

                getNavigator().showConfirmDialog(getString(R.string.tips_easemob_conflit), "确定", "取消", false, true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logs in again with the credentials stored in handleEntity. The message
                        // is null when the dialog came from a disconnect, so nothing is resent in
                        // that case.
                        loginAndSendMessage(ChatHelper.getInstance().getUsername(),
                                ChatHelper.getInstance().getPassword(), message);
                    }
                }, null);
            }
        });
    }

    private boolean loginRequested = false;

    private void onShopCartClick() {
        // The flag is set only after the login check passes. A resume while logged out therefore
        // retries on the next resume, but once the flag is set it stays set for this instance, so
        // the rest of this method runs at most once.
        if (loginRequested || !UserSession.isLoggedIn()) return;
        loginRequested = true;
        boolean isInit = true;
        // isInit is true only when the helper is both initialised and logged in. Any exception is
        // reported and counted as not initialised, which leads to the credential request.
        try {
            isInit = ChatHelper.getInstance().isInit(AybApplication.getAppContext())
                    && ChatHelper.getInstance().isLoggedIn();
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report(e);
            isInit = false;
        }

        if (isInit) {
            resetAppInfo();
        } else {
            showLoading();
            // showLoading here is paired with removeLoading in every callback. Either failure
            // callback finishes the activity.
            new EasemobUserModel().requestUser(new ModelCallbacks.ResultCallback() {

                @Override
                public void onSucceed(Object o) {
                    handleEntity((EasemobUserRequest.EasemobUserEntity) o);
                }

                public void handleEntity(EasemobUserRequest.EasemobUserEntity entity) {
                    removeLoading();
                    try {
                        // The app key is set and the helper is configured and initialised before
                        // the credentials are stored and login2 runs, because the login uses the
                        // helper as set up here.
                        EMChat.getInstance().setAppkey(AppConfig2.EASEMOB_APP_KEY);
                        ChatHelper.getInstance().setDemoMode(AppConfig2.DEMO_MODE)
                                .setMBottomActivtyClass(SubjectActivity.class)
                                .setMChatActivityClass(ChatActivity.class)
                                .setMipushConfig(AppConfig2.MIPUSH_APP_ID, AppConfig2.MIPUSH_APP_KEY)
                                .init(AybApplication.getAppContext());
                        ChatHelper.getInstance().setUsername(entity.user);
                        ChatHelper.getInstance().setPassword(entity.passwd);

                        login2(entity.user, entity.passwd);
                    } catch (Exception e) {
                        ErrorReporter.INSTANCE.report(e);
                    }

                }

                @Override
                public void onFailed(int code, String msg) {
                    removeLoading();
                    finish();
                }

                @Override
                public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                    removeLoading();
                    finish();
                }
            });

        }
    }

    /**
     * Creates a new ChatFragment on every call. It runs directly when the helper is ready, after
     * login2 succeeds, and after loginAndSendMessage succeeds while no fragment exists. The extras
     * are filled in before setArguments, so the fragment receives "userId" and, when given,
     * "msg_intent".
     */
    private void resetAppInfo() {
        chatFragment = new ChatFragment();
        final Intent intent = getIntent();
        fillUserId(intent);
        fillProblemMessage(intent);
        chatFragment.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    /**
     * 赋值客服ID
     */
    private void fillUserId(Intent intent) {
        String chatter = intent.getStringExtra(CHATTER_EXTRA);
        // A missing or empty chatter extra falls back to AppConfig2.DEFAULT_CHATTER, so "userId"
        // is always set.
        if (StringUtils.isEmpty(chatter)) chatter = AppConfig2.DEFAULT_CHATTER;
        intent.putExtra("userId", chatter);
    }

    private void fillProblemMessage(Intent intent) {
        String problemMessage = intent.getStringExtra(PROBLEM_EXTRA);
        // Only a non-empty problem text is passed on as "msg_intent"; otherwise the extra is left
        // out.
        if (problemMessage != null && !problemMessage.isEmpty() && !problemMessage.equals("")) {
            intent.putExtra("msg_intent", problemMessage);
        }
    }

    /**
     * 登录在线客服
     */
    private void login2(String username, final String password) {

        // With an empty username or password nothing happens: no progress dialog, no login and no
        // fragment is added.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            showProgressDialog();
            EMChatManager.getInstance().login(username, password, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // The login callback may arrive off the main thread, and the fragment
                    // transaction in resetAppInfo has to run on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            Logger.log("登录环信服务成功", new Object[0]);
                            resetAppInfo();
                        }
                    });
                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onError(int i, String s) {
                    // On a login error only the progress dialog is dismissed; the screen stays
                    // open with no chat fragment.
                    Logger.log("登录聊天服务器失败！", new Object[0]);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 登录在线客服并重发消息
     */
    private void loginAndSendMessage(String username, final String password, final EMMessage message) {

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            showProgressDialog();
            EMChatManager.getInstance().login(username, password, new EMCallBack() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            ToastUtils.INSTANCE.show("登录成功");
                            // Adds the fragment if it has not been created yet, so the resent
                            // message has a chat view to show in.
                            if (chatFragment == null) {
                                resetAppInfo();
                            }
                            if (message != null) {
                                try {
                                    EMChatManager.getInstance().sendMessage(message);
                                    // refresh runs only when the fragment is attached, so the
                                    // resent message shows in the list.
                                    if (chatFragment != null && chatFragment.isAdded()) {
                                        chatFragment.refresh();
                                    }
                                } catch (EaseMobException e) {
                                    e.printStackTrace();
                                    ToastUtils.INSTANCE.show("消息发送失败，请重试");
                                }
                            }
                        }
                    });
                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onError(int i, String s) {
                    Logger.log("登录聊天服务器失败！", new Object[0]);
                    dismissProgressDialog();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but the loginRequested guard lets the setup run only once per
        // instance.
        onShopCartClick();
        EaseUI.getInstance().getNotifier().reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventTracker.getInstance().unregister(this);
        currentInstance = null;
        // Registering null makes the helper stop calling this instance's listener, and the
        // connection listener from onServiceClick is removed as well.
        ChatHelper.getInstance().registerSendMessageListener(null);
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means getIntent, and so resetAppInfo when it runs later,
        // reads the extras of the newest launch.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            // The fragment gets the back press first, and then the activity always finishes.
            chatFragment.onBackPressed();
        }
        finish();
        dismissProgressDialog();
    }

    /*******************EventBus*******************/
    public void onEventMainThread(LogoutEvent event) {
        // Called when a LogoutEvent is posted through EventTracker, which this activity registered
        // with in onCreate; the chat screen is closed.
        finish();
    }
}
