/*
 * Records the guide version the user has seen and gives the current user with no null parts. The
 * guide version goes into the same preferences store and key that the first-launch check reads.
 */
package com.zallalio.ayb.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.dto.UserDto;

/**
 * 应用数据
 */
public class AppData {

    /**
     * The same store and key FirstLaunchModel reads, so a guide version recorded here is not
     * shown again.
     */
    private static final String PREFS_FIRST_LAUNCH = "first_launch";
    /**
     * Holds the highest guide version saved so far; 0 when none is stored.
     */
    private static final String KEY_GUIDE_VERSION = "guide_version";

    /**
     * 记下看过的引导页版本
     */
    public static void saveGuideVersion(int guideVersion) {
        Context context = AybApplication.getAppContext();
        // With no application context, nothing is saved.
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FIRST_LAUNCH, Context.MODE_PRIVATE);
        // The stored version only goes up: with 3 stored, saving 2 keeps 3 and saving 4 stores 4.
        if (prefs.getInt(KEY_GUIDE_VERSION, 0) < guideVersion) {
            prefs.edit().putInt(KEY_GUIDE_VERSION, guideVersion).apply();
        }
    }

    /**
     * 当前用户。没有登录信息时是一个空的用户（客户信息也为空），不为null
     */
    public static UserDto getUser() {
        // A missing user or missing cust is replaced by an empty object, so callers can use
        // getCust() without checking for null.
        UserDto user = UserSession.getUser();
        if (user == null) {
            user = new UserDto();
        }
        if (user.getCust() == null) {
            user.setCust(new UserDto.CustBean());
        }
        return user;
    }
}
