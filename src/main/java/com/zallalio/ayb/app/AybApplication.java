package com.zallalio.ayb.app;

import android.app.Application;

import com.zallalio.ayb.lib.network.NetworkManager;

public class AybApplication extends Application {

    private static AybApplication instance;

    public static AybApplication getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Runs once the start screen has its permissions.
     */
    public void init() {
        NetworkManager.getInstance().init(this);
    }
}
