package com.zallalio.ayb.lib.share;

import com.zallalio.ayb.R;

/**
 * 分享平台，带分享框里的图标和名称
 */
public enum SharePlatform {
    WECHAT(R.drawable.icon_weixin, R.string.share_platform_wechat),
    WECHAT_MOMENT(R.drawable.share_dialog_wechat_moment, R.string.share_platform_wechat_moment),
    SINA_WEIBO(R.drawable.share_dialog_sina_weibo, R.string.share_platform_sina_weibo);

    private final int iconRes;
    private final int nameRes;

    SharePlatform(int iconRes, int nameRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }
}
