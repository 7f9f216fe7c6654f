/*
 * Forwards to UserSession, so it returns the cached values from the last refresh.
 */
package com.ixvarix.titaidashi.manager;

/**
 * 同UserSession
 */
public class UserManager {

    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public String getUid() {
        return UserSession.getInstance().getUserId();
    }

    public String getCustomerType() {
        return UserSession.getInstance().getType();
    }
}
