/*
 * Static helpers for the device's screen class and for runtime permissions. isGranted and
 * isNeverQuery check a set of permissions one by one. goToSetting opens this app's system settings
 * page, where permissions the user has blocked can still be granted.
 */
package com.zallalio.ayb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 设备与权限相关的工具方法
 */
public class SystemUtil {

    /**
     * 屏幕尺寸达到 large 即视为平板
     */
    public static boolean isTablet(Context context) {
        // The masked size values rise from small to xlarge, so >= large accepts both large and
        // xlarge screens.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 所有权限都已授予时返回 true
     */
    public static boolean isGranted(Activity activity, String[] permissions) {
        // Stops at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 有权限被拒绝且系统不再弹出申请（用户选了"不再询问"）时返回 true
     */
    public static boolean isNeverQuery(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // shouldShowRequestPermissionRationale is also false before a permission was ever
            // requested, so a never-asked permission makes this return true as well.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void goToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // NEW_TASK starts the settings page in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
