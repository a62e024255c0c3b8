/*
 * Shares an event link to WeChat, to moments or to a friend, after loading the event image with
 * Universal Image Loader for the thumbnail. The share runs in the load callback, so it happens
 * later, once the image has loaded or failed; on failure the link is shared with no thumbnail.
 */
package com.zallalio.ayb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zallalio.ayb.bean.EventAd;

/**
 * 把活动分享到微信，先取活动图当缩略图
 */
public class WeChatShare {

    public static void shareToMoments(Context context, EventAd event) {
        share(context, event, true);
    }

    public static void shareToFriend(Context context, EventAd event) {
        share(context, event, false);
    }

    /**
     * A null event shares nothing; timeline true is the moments path.
     */
    private static void share(final Context context, final EventAd event, final boolean timeline) {
        if (event == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(event.getImg_url(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ShareUtils.shareLinkToWx(context, timeline, event.getSubject(), event.getSummary(), event.getUrl(),
                        loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ShareUtils.shareLinkToWx(context, timeline, event.getSubject(), event.getSummary(), event.getUrl(),
                        null);
            }
        });
    }
}
