package com.zallalio.ayb.model;

import com.zallalio.ayb.model.bean.event.http.HttpAuthErrorEvent;

import de.greenrobot.event.EventBus;

/**
 * The logged-in session as a whole.
 */
public class SessionModel {

    private static class SingletonHolder {
        private static SessionModel instance = new SessionModel();
    }

    public static SessionModel getInstance() {
        return SingletonHolder.instance;
    }

    private SessionModel() {
    }

    /**
     * Logs out locally: the saved tokens are dropped, so requests go out without Authorization.
     * A login that was kept has expired: the app is told (HttpAuthErrorEvent: the tabs open the
     * login).
     */
    public void clear() {
        boolean expired = UserSession.isLogin();
        UserSession.clearAuthDto();
        if (expired) {
            EventBus.getDefault().post(new HttpAuthErrorEvent());
        }
    }
}
