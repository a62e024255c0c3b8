/*
 * Event carrying an AppConfig that only the constructor sets and getConfig reads back.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.AppConfig;

public class AppConfigEvent extends BaseEvent {


    private AppConfig config;

    public AppConfigEvent(AppConfig config) {
        this.config = config;
    }

    public AppConfig getConfig() {
        return config;
    }
}
