/*
 * Registers a push alias with the server by POSTing it with a fixed platform value and, when a
 * user is logged in, that user's employer id. Only a successful reply stores true under the
 * caller's preference key, so after a failed call the key is left as it was.
 */
package com.zallalio.ayb.push;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.activity.ResponseHandler;
import com.zallalio.ayb.http.HttpClient;

/**
 * 把推送别名登记到服务端，成功后在 prefKey 下记下已登记
 */
public class PushBinding {

    public static void bind(final Context context, String alias, final String prefKey) {
        RequestParams params = new RequestParams();
        params.put("alias", alias);
        params.put("platform", "xiaomi");
        // With no logged-in user the employer_id parameter is left out entirely instead of being
        // sent empty.
        if (App.getUser() != null) {
            params.put("employer_id", String.valueOf(App.getUser().getEmployerId()));
        }
        HttpClient.post(context, "/utility/push/bind", null, params, new ResponseHandler(null) {
            @Override
            public boolean onSuccess(String res) {
                PrefsHelper.put(context, prefKey, true);
                return true;
            }
        });
    }
}
