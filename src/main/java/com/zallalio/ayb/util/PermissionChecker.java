/*
 * Tells whether runtime permissions are granted, through a lazily created singleton.
 */
package com.zallalio.ayb.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Whether runtime permissions are granted.
 */
public class PermissionChecker {

    /**
     * The holder class is initialised on the first getInstance call, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static PermissionChecker instance = new PermissionChecker();
    }

    public static PermissionChecker getInstance() {
        return SingletonHolder.instance;
    }

    private PermissionChecker() {
    }

    public boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否全部已授予
     */
    public boolean checkPermissions(Context context, String... permissions) {
        // Stops at the first permission not granted; an empty list returns true, and a null
        // context makes any listed permission fail.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
