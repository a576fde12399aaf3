/*
 * Mutable holder for a login outcome. UnionManager receives one from the adapter, then builds a
 * second from the server response and copies the status, real-name and adult flags into it from
 * the first.
 */
package com.melvilia.gamesdk.pro.api;

public class LoginResult {
    //实名认证标识
    private int realNameFlag;
    //成年认证
    private int adultFlag;
    //登录状态
    private int status;
    //用户id
    private String userId;
    //用户token
    private String token;
    //用户名称
    private String username;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * UnionManager also copies this value into the session's auth level.
     */
    public void setRealNameFlag(int realNameFlag) {
        this.realNameFlag = realNameFlag;
    }

    /**
     * UnionManager also copies this value into the session's login count, and verifyCertification
     * reports it from there.
     */
    public void setAdultFlag(int adultFlag) {
        this.adultFlag = adultFlag;
    }

    public int getRealNameFlag() {
        return realNameFlag;
    }

    public int getAdultFlag() {
        return adultFlag;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}
