package com.zallalio.ayb.activity.listener;

import com.baidu.location.BDLocation;

/**
 * 定位结果，失败时 location 可能为 null
 */
public interface LocationCallback {
    void onLocation(BDLocation location, boolean isSuccess);
}
