/*
 * Converts dp and sp to pixels and reports screen size, all from the application's display
 * metrics, and the alias methods delegate to dp2px or sp2px.
 */
package com.zallalio.ayb.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.zallalio.ayb.app.AybApplication;

/**
 * Screen size in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    /**
     * dp to whole pixels.
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * getMetrics().density + 0.5F);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        // Uses the same rounding, but with the given context's metrics instead of the
        // application's.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * sp to whole pixels.
     */
    public static int sp2px(float sp) {
        // scaledDensity includes the user's font-size setting, so sp sizes grow with it.
        return (int) (sp * getMetrics().scaledDensity + 0.5F);
    }

    public static int spToPx(float sp) {
        return sp2px(sp);
    }

    public static int toTextSize(float sp) {
        return sp2px(sp);
    }

    public static int scaleTextSize(float sp) {
        return sp2px(sp);
    }

    private static DisplayMetrics getMetrics() {
        return AybApplication.getAppContext().getResources().getDisplayMetrics();
    }
}
