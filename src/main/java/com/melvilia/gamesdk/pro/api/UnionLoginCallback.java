/*
 * Login result callback. When the server check fails, UnionManager calls reset just before
 * onLoginFailed.
 */
package com.melvilia.gamesdk.pro.api;

public interface UnionLoginCallback {
    void onLoginSuccess(LoginResult result);

    void onLoginFailed(String code, String error);

    /**
     * UnionManager's wrapper passes the adapter's reset straight through, and it calls this itself
     * before reporting a server-side login failure.
     */
    void reset();
}
