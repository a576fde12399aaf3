/*
 * Mutable login state owned by UnionManager. String fields start as null and int fields as 0, and
 * reset sets every string to "" and every int to 0. UnionManager writes only userId, token,
 * username, authLevel and loginCount; the other fields change only through reset or their setters.
 */
package com.melvilia.gamesdk.pro.union;

public class UnionSession {
    private String userId;
    private String token;
    private String username;
    private String sessionId;
    private String nickname;
    private String loginType;
    /**
     * UnionManager stores LoginResult's realNameFlag here.
     */
    private int authLevel;
    /**
     * UnionManager stores LoginResult's adultFlag here.
     */
    private int loginCount;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setAuthLevel(int authLevel) {
        this.authLevel = authLevel;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAuthLevel() {
        return authLevel;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets empty strings rather than null, so getters return "" after reset but null on a session
     * never reset. isLoggedIn treats both the same.
     */
    public void reset() {
        userId = "";
        token = "";
        username = "";
        sessionId = "";
        nickname = "";
        loginType = "";

        authLevel = 0;
        loginCount = 0;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }
}
