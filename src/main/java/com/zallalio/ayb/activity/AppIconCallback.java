/*
 * Saves the raw response text under app_icon in preferences without parsing it; a failed request
 * leaves any earlier saved value in place.
 */
package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.PrefsHelper;

/**
 * 节日图标的配置，存起来下次启动用
 */
public class AppIconCallback extends ResponseHandler {

    private final SubjectActivity activity;

    public AppIconCallback(SubjectActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        PrefsHelper.putString(activity, "app_icon", res);
        return true;
    }

    @Override
    public void onFailure(String res) {
        // 没有配置时用默认图标
    }
}
