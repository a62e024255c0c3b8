// Stand-in for the old Umeng social SDK's UMSocialService: no platform login is set up, so its
// config has no SSO handler for any request code.
package com.umeng.socialize.controller;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {
    private final Config config = new Config();

    UMSocialService() {
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public UMSsoHandler getSsoHandler(int requestCode) {
            return null;
        }
    }
}
