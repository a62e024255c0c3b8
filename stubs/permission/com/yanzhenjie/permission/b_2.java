// Stand-in for AndPermission under its short name: b(..) starts a request, a(..) tells whether a permission is denied for good.
package com.yanzhenjie.permission;

import android.content.Context;

public class b_2 {

    public static Request b(Context context) {
        return AndPermission.with(context);
    }

    public static boolean a(Context context, String... permissions) {
        return AndPermission.hasAlwaysDeniedPermission(context, permissions);
    }
}
