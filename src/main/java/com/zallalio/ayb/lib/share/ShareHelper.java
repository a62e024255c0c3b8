package com.zallalio.ayb.lib.share;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 分享
 * <p/>
 * Holds what is shared (title, description, image, link) and the platforms offered. Sharing goes
 * through the share SDK, which answers the listener.
 */
public class ShareHelper {

    private final Activity activity;
    private final String title;
    private final String desc;
    private final String image;
    private final String url;
    private final UMShareListener listener;

    public ShareHelper(Activity activity, String title, String desc, String image, String url, UMShareListener listener) {
        this.activity = activity;
        this.title = title;
        this.desc = desc;
        this.image = image;
        this.url = url;
        this.listener = listener;
    }

    /**
     * 只有标题和链接
     */
    public ShareHelper(Activity activity, String title, String url, UMShareListener listener) {
        this(activity, title, "", "", url, listener);
    }

    /**
     * 可分享的平台，顺序即分享框里的顺序
     */
    public List<SharePlatform> getPlatforms() {
        return new ArrayList<SharePlatform>(Arrays.asList(SharePlatform.values()));
    }

    /**
     * 分享框的内容：图标 -> 名称，与平台的顺序相同
     */
    public LinkedHashMap<Integer, Integer> buildPlatformMap(List<SharePlatform> platforms) {
        LinkedHashMap<Integer, Integer> map = new LinkedHashMap<Integer, Integer>();
        if (platforms != null) {
            for (SharePlatform platform : platforms) {
                map.put(platform.getIconRes(), platform.getNameRes());
            }
        }
        return map;
    }

    public LinkedHashMap<Integer, Integer> getPlatformResources(List<SharePlatform> platforms) {
        return buildPlatformMap(platforms);
    }

    public LinkedHashMap<Integer, Integer> getPlatformIcons(List<SharePlatform> platforms) {
        return buildPlatformMap(platforms);
    }

    /**
     * 把标题、内容、链接和图片交给分享 SDK 的对应平台，结果回到 listener
     */
    public void share(SharePlatform platform) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SHARE_MEDIA media = platform == SharePlatform.WECHAT ? SHARE_MEDIA.WEIXIN
                : platform == SharePlatform.WECHAT_MOMENT ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.SINA;
        ShareAction action = new ShareAction(activity).setPlatform(media).withTitle(title).withText(desc)
                .withTargetUrl(url).setCallback(listener);
        if (!TextUtils.isEmpty(image)) {
            action.withMedia(new UMImage(activity, image));
        }
        action.share();
    }
}
