package com.zallalio.ayb.model;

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
     */
    public void clear() {
        UserSession.clearAuthDto();
    }
}
