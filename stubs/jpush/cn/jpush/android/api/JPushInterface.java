// Stand-in for the JPush SDK's JPushInterface: no push service; the registration id is made once
// and kept in the app's preferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Unlike JPush, whose registration id comes from its server, this stub makes a random id locally
 * and keeps it.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS_NAME = "jpush";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debugMode) {
            Log.d(TAG, "registration id: " + id);
        }
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
