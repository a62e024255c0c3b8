/*
 * Reads strings, colours, dimensions, integers and resource URIs through the application context,
 * so callers need no Context, but the application must already be created.
 */
package com.zallalio.ayb.util;

import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.zallalio.ayb.app.AybApplication;

/**
 * The app's resources, read without a context at hand.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AybApplication.getAppContext(), resId);
    }

    /**
     * The dimension in pixels.
     */
    public static float getDimension(int resId) {
        return getResources().getDimension(resId);
    }

    /**
     * The dimension in whole pixels.
     */
    public static int getDimen(int resId) {
        // Unlike getDimension, the size is rounded to whole pixels and a non-zero size never
        // becomes 0; for example, 1.5 px gives 2.
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getInteger(int resId) {
        return getResources().getInteger(resId);
    }

    /**
     * android.resource:// address of a drawable or raw resource.
     */
    public static Uri getResourceUri(int resId) {
        Resources resources = getResources();
        return new Uri.Builder()
                .scheme("android.resource")
                .authority(resources.getResourcePackageName(resId))
                .appendPath(resources.getResourceTypeName(resId))
                .appendPath(resources.getResourceEntryName(resId))
                .build();
    }

    private static Resources getResources() {
        return AybApplication.getAppContext().getResources();
    }
}
