package com.zallalio.ayb.activity;

import com.umeng.update.UpdateResponse;

/**
 * 版本检查的结果：有新版本时按间隔提示，并通知关心更新的页面
 */
public class UmengUpdateListener implements com.umeng.update.UmengUpdateListener {

    private final SubjectActivity activity;

    public UmengUpdateListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        boolean hasChange = updateStatus == 0 && updateInfo != null;
        activity.handleVersionCheck(hasChange, updateInfo);
        if (hasChange) {
            SubjectActivity.firstLaunchDone = true;
            activity.notifyUpdate(updateInfo);
        }
    }
}
