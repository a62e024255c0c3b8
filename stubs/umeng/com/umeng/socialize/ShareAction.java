// Stand-in for the Umeng social SDK's ShareAction: takes a share's platform, title, text, link and
// picture; no share service can be had, so it keeps the last share it was given and tells the
// listener the share went through, on the main thread. A WeChat share waits for WeChat's answer,
// which WeChat hands to the app's callback activity (WXCallbackActivity).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    /** The last share handed over. */
    public static ShareAction last;

    private SHARE_MEDIA platform;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** The WeChat share waiting for WeChat's answer. */
    private static ShareAction pending;

    public void share() {
        last = this;
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            pending = this;
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart(platform);
                    callback.onResult(platform);
                }
            }
        });
    }

    /** WeChat's answer to the waiting share: 0 sent, -2 cancelled by the user, else failed. */
    public static void answer(int errCode, String errStr) {
        ShareAction share = pending;
        pending = null;
        if (share == null || share.callback == null) {
            return;
        }
        if (errCode == 0) {
            share.callback.onResult(share.platform);
        } else if (errCode == -2) {
            share.callback.onCancel(share.platform);
        } else {
            share.callback.onError(share.platform, new Throwable(errStr));
        }
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public UMImage getMedia() {
        return media;
    }
}
