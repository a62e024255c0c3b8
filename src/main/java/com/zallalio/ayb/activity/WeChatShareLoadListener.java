package com.zallalio.ayb.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.util.ShareUtils;

/**
 * 封面图取到后分享给微信好友，取不到时不带图
 */
public class WeChatShareLoadListener extends SimpleImageLoadingListener {

    private final FindEventActivity activity;

    public WeChatShareLoadListener(FindEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        share(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        share(null);
    }

    private void share(Bitmap image) {
        if (activity.jsAction != null) {
            ShareUtils.shareLinkToWx(activity, false, MoneyUtils.format(activity.jsAction.getTitle()),
                    MoneyUtils.format(activity.jsAction.getTitle()), MoneyUtils.format(activity.jsAction.getUrl()), image);
        }
    }
}
