// Stand-in for AndPermission: starts permission requests and tells whether a permission is denied for good.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class AndPermission {

    public static Request with(Context context) {
        return new Request(context);
    }

    /**
     * True when one of the permissions is not held and the activity would show no rationale for
     * it, so asking again can no longer bring up the system prompt.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
