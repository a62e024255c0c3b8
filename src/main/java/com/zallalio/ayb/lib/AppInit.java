package com.zallalio.ayb.lib;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.lib.network.NetworkManager;

/**
 * What the pages need from the app's start: its context, the default image options, and the
 * start's initialisation having run.
 */
public class AppInit {

    private static class SingletonHolder {
        private static AppInit instance = new AppInit();
    }

    public static AppInit getInstance() {
        return SingletonHolder.instance;
    }

    private DisplayImageOptions defaultOptions;

    private AppInit() {
    }

    /**
     * A page opened without passing the start screen (a link, a notification) runs the start's
     * initialisation here.
     */
    public static void ensureReady() {
        if (!NetworkManager.getInstance().hasInit) {
            AybApplication.getAppContext().init();
        }
    }

    public Context getContext() {
        return AybApplication.getAppContext();
    }

    /**
     * 列表图片：内存和磁盘都缓存
     */
    public synchronized DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return defaultOptions;
    }
}
