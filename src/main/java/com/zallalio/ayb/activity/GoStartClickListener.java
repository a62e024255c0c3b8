/*
 * Finishes the guide by storing MainActivity.GUIDE_VERSION under is_guide_code. It then opens
 * SubjectActivity if is_agree_protocol is true, or ProtocolActivity otherwise, including when the
 * flag was never saved. Finally it closes the guide so back does not return to it.
 */
package com.zallalio.ayb.activity;

import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.PrefsHelper;

/**
 * 引导页“开始使用”：记下看过的引导版本；同意过协议直接进主页面，否则先看协议
 */
public class GoStartClickListener implements View.OnClickListener {

    private final GuideActivity activity;

    public GoStartClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrefsHelper.putLong(activity, "is_guide_code", MainActivity.GUIDE_VERSION);
        Class<?> next = PrefsHelper.getBoolean(activity, "is_agree_protocol", false)
                ? SubjectActivity.class : ProtocolActivity.class;
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }
}
