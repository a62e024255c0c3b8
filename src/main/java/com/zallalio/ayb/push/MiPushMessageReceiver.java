/*
 * Receives Xiaomi push callbacks. Message content is parsed into a Push and sent as an ordered
 * broadcast limited to this app's package. Command results update this receiver's record of
 * registration id, alias, topic, accept-time window and last result. When registration succeeds
 * with one argument, the receiver stores an alias from ToastUtils in preferences, sets it on the
 * push client and binds it through PushBinding, in that order.
 */
package com.zallalio.ayb.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.bean.Push;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.Logger2;
import com.zallalio.ayb.util.ToastUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private final String TAG = MiPushMessageReceiver.class.getSimpleName();

    public static final int MESSAGE_CODE_1 = 1; // 分配阿姨
    public static final int MESSAGE_CODE_2 = 2; // 订单失败
    public static final int MESSAGE_CODE_3 = 3; // 评论阿姨
    public static final int MESSAGE_CODE_4 = 4; // 通用合同消息
    public static final int MESSAGE_CODE_6 = 6; // 优惠券/活动代金券


    public static final String PUSH_ACTION = "com.zallalio.ayb.push.message";

    /**
     * These fields hold the latest values seen by this receiver instance. Each callback overwrites
     * them, and none is persisted except the alias saved to preferences during registration.
     */
    private String content;

    private String registrationId;
    private String topic;
    private String alias;
    private String pendingExtra;
    private String acceptStart;
    private String acceptEnd;

    /**
     * Stays -1 until the first command result arrives, which then replaces it with that command's
     * result code.
     */
    private long resultCode = -1;
    private String reason;

    @Override
    public void onReceiveMessage(Context context, MiPushMessage miPushMessage) {
        Logger2.log(TAG, "onReceiveMessage is called. " + miPushMessage.toString());
        content = miPushMessage.getContent();
        // Topic takes precedence over alias: a message carrying both updates only topic, and a
        // message carrying neither leaves both fields unchanged.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            topic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            alias = miPushMessage.getAlias();
        }
        Logger2.log(TAG, "onMessage: " + miPushMessage);


        // When parsePush returns null, nothing is broadcast and the message is dropped after being
        // logged.
        Push pushMsg = JsonParser.parsePush(content);
        if (pushMsg != null) {
            Intent intent = new Intent(PUSH_ACTION);
            // Push implements Serializable, which lets it go into the Intent as an extra under the
            // key "push"; receivers must read that same key.
            intent.putExtra("push", pushMsg);
            intent.setPackage(context.getPackageName());
            // Ordered, so receivers run one at a time by priority and any of them can abort the
            // rest. The package limits delivery to this app's receivers of this action.
            context.sendOrderedBroadcast(intent, null);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        Logger2.log(TAG, "onCommandResult is called. " + commandMessage.toString());
        String command = commandMessage.getCommand();
        List<String> arguments = commandMessage.getCommandArguments();
        if (arguments != null) {
            // Registration reports exactly one argument, the registration id. A register command
            // with any other argument count matches none of the later branches, so nothing is
            // updated.
            if (MiPushClient.COMMAND_REGISTER.equals(command) && arguments.size() == 1) {
                registrationId = arguments.get(0);

                String platPushAlias = ToastUtils.getPushAlias(context);
                //保存别名
                PrefsHelper.putString(context, "push_xiaomi_alias", platPushAlias);
                MiPushClient.setAlias(context, platPushAlias, null);
                PushBinding.bind(context, platPushAlias, "is_binding_push");
                Logger2.log(TAG, "alias:" + platPushAlias);
            } else if ((MiPushClient.COMMAND_SET_ALIAS.equals(command) || MiPushClient.COMMAND_UNSET_ALIAS.equals(command))
                    && arguments.size() == 1) {
                // Set and unset both record the argument, so after an unset this field still holds
                // the alias that was removed.
                alias = arguments.get(0);
            } else if ((MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command) || MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC
                    .equals(command)) && arguments.size() == 1) {
                topic = arguments.get(0);
            } else if (
                    MiPushClient.COMMAND_SET_ACCEPT_TIME.equals(command) && arguments.size() == 2) {
                acceptStart = arguments.get(0);
                acceptEnd = arguments.get(1);
            }
        }

        // Recorded for every command, including unrecognised ones, those with null arguments, and
        // failed ones.
        resultCode = commandMessage.getResultCode();
        reason = commandMessage.getReason();
    }
}
