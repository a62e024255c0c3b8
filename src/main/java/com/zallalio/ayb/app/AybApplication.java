/*
 * Sets up the process. onCreate stores the instance behind getAppContext, runs the shared config,
 * starts activity tracking and sets up the image loader. init adds networking and push once the
 * start screen allows it.
 */
package com.zallalio.ayb.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zallalio.ayb.lib.ActivityStack;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.lib.push.PushManager;

public class AybApplication extends Application {

    private static AybApplication instance;

    /**
     * Set on the first init call, so push starts at most once per process.
     */
    private boolean pushStarted;

    public static AybApplication getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate, so getAppContext returns null only before onCreate has run.
        instance = this;
        // 网址和微信 AppID 等配置，各版本的页面共用
        com.zallalio.ayb.Config.init();
        // 记录所有页面，判断前后台
        registerActivityLifecycleCallbacks(ActivityStack.INSTANCE);
        // The guard skips a second init when the loader is already set up.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    /**
     * Runs once the start screen has its permissions. Later calls only refresh the network
     * headers.
     */
    public void init() {
        NetworkManager.getInstance().init(this);
        if (!pushStarted) {
            pushStarted = true;
            PushManager.INSTANCE.init(this);
        }
    }
}
