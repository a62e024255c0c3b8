package com.zallalio.ayb.activity.listener;

/**
 * 主页面显示或隐藏
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean isShow);
}
