/*
 * Shares text, links and images. WeChat friends and Moments go through WxShareUtils with a scene
 * constant, while Weibo, plain text and the app share use the system chooser, and SMS opens a
 * compose screen. Every system intent is started through start, which handles non-activity
 * contexts and a missing target app.
 */
package com.zallalio.ayb.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.WxShareUtils;

/**
 * 分享：微信好友、朋友圈、短信，微博和其他走系统分享
 */
public class ShareUtils {

    private static final int SCENE_SESSION = 1;
    private static final int SCENE_TIMELINE = 2;

    /**
     * 分享 App，文案取配置里的 share_text
     */
    public static void share(Context context) {
        // Text stored under share_text wins, and an empty or missing value falls back to the
        // bundled string resource.
        String text = PrefsHelper.getString(context, "share_text");
        if (TextUtils.isEmpty(text)) {
            text = context.getString(R.string.share_text);
        }
        shareText(context, text, null);
    }

    /**
     * 系统分享，title 为选择框标题
     */
    public static void shareText(Context context, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(intent, title == null ? "分享" : title));
    }

    public static void shareToSina(Context context, String text) {
        shareToSina(context, text, null);
    }

    /**
     * 微博，imageUrl 附在文字后面
     */
    public static void shareToSina(Context context, String text, String imageUrl) {
        // Weibo has no SDK path here: the image URL is appended to the text after a space and sent
        // through the chooser.
        shareText(context, TextUtils.isEmpty(imageUrl) ? text : text + " " + imageUrl, "分享到微博");
    }

    public static void shareToWx(Context context, String text) {
        WxShareUtils.shareText(context, SCENE_SESSION, text, null);
    }

    /**
     * 朋友圈，有图时分享图片
     */
    public static void shareToWxCircle(Context context, String text, Bitmap image) {
        if (image != null) {
            // With an image, the text is not sent at all.
            WxShareUtils.shareImage(context, SCENE_TIMELINE, image, null);
        } else {
            WxShareUtils.shareText(context, SCENE_TIMELINE, text, null);
        }
    }

    /**
     * 链接分享到微信好友或朋友圈
     */
    public static void shareLinkToWx(Context context, boolean timeline, String title, String text, String url,
                                     Bitmap thumb) {
        WxShareUtils.shareLink(context, timeline ? SCENE_TIMELINE : SCENE_SESSION, title, text, url, thumb, null);
    }

    public static void shareBySms(Context context, String text) {
        // smsto: with no number lets the user pick the recipient, and the body travels in the
        // sms_body extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when no app can handle the intent, instead of letting the exception reach the
            // caller.
            ToastUtils.show(context, "没有可以分享的应用");
        }
    }
}
