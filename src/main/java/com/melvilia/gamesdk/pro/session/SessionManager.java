/*
 * Reads the session from UnionManager on every call instead of caching it, so the values track
 * login and logout; getGameId gives the same app id as AppUtils.getAppId.
 */
package com.melvilia.gamesdk.pro.session;

import com.melvilia.gamesdk.pro.union.UnionManager;

/**
 * Reads the union session UnionManager holds.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public String getUserKey() {
        return UnionManager.getInstance().getSession().getToken();
    }

    public String getLoginType() {
        return UnionManager.getInstance().getSession().getLoginType();
    }

    public String getGameId() {
        return UnionManager.getInstance().getAppId();
    }
}
