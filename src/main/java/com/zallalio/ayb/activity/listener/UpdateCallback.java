package com.zallalio.ayb.activity.listener;

import com.umeng.update.UpdateResponse;

/**
 * 检查到新版本
 */
public interface UpdateCallback {
    void onUpdate(UpdateResponse data);
}
