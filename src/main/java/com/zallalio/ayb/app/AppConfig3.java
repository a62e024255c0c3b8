/*
 * Shared image-loading options, plus one tag attached to the list's image requests.
 */
package com.zallalio.ayb.app;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载的公共设置
 */
public class AppConfig3 {

    /**
     * 列表图片：内存和磁盘都缓存
     */
    public static final DisplayImageOptions IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * Same instance as IMAGE_OPTIONS under a second name.
     */
    public static final DisplayImageOptions imageOption = IMAGE_OPTIONS;

    /**
     * 列表滚动时暂停、停下后恢复加载的请求都带这个标记
     */
    public static final String IMAGE_REQUEST_TAG = "image_request_tag";
}
