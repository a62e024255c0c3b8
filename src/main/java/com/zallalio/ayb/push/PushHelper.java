/*
 * Binds a push alias in two steps: it sets the alias on the Xiaomi push client, then registers the
 * same alias with the server through PushBinding.
 */
package com.zallalio.ayb.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 推送别名
 */
public class PushHelper {

    /**
     * 登录后把别名和账号绑定
     */
    public static void bindAlias(Context context, String alias, String prefKey) {
        MiPushClient.setAlias(context, alias, null);
        PushBinding.bind(context, alias, prefKey);
    }
}
