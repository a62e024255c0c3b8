package com.zallalio.ayb.activity.callback;

import com.umeng.update.UpdateResponse;

/**
 * 有新版本时通知页面
 */
public interface UpdateCallback {
    void notifyUpdate(UpdateResponse result);
}
