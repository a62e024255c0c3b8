// Stand-in for the Xiaomi push SDK's MiPushClient: there is no push service, so registering and
// setting an alias report nothing back.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscribe-topic";
    public static final String COMMAND_SET_ACCEPT_TIME = "accept-time";

    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("registerPush: no push service");
    }

    public static void setAlias(Context context, String alias, String category) {
        Logger.log("setAlias " + alias + ": no push service");
    }
}
