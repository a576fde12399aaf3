/*
 * Builds the form fields for each backend call and posts them through PostRequest to a relative
 * path taken from ApiUrls, passing the caller's HttpCallback along for the response. Every request
 * carries app_id from UnionManager. fetchAccountInfo, submitPayOrder and submitRoleInfo also read
 * the user from UnionManager's current session. fetchUserInfo takes user id, token and name from
 * its arguments instead. All map values are strings, so numeric getters are converted by appending
 * "" before sending.
 */
package com.melvilia.gamesdk.pro.api2;

import com.melvilia.gamesdk.pro.api.PayOrder;
import com.melvilia.gamesdk.pro.api.RoleInfo;
import com.melvilia.gamesdk.pro.net.ApiUrls;
import com.melvilia.gamesdk.pro.net.HttpCallback;
import com.melvilia.gamesdk.pro.net.PostRequest;
import com.melvilia.gamesdk.pro.union.UnionManager;
import com.melvilia.gamesdk.pro.union.UnionSession;

import java.util.HashMap;
import java.util.Map;

public class ApiRequests {

    /**
     * 初始化游戏。
     * @param callback
     */
    public void initGame(HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", UnionManager.getInstance().getAppId());
        PostRequest.postRequest(ApiUrls.initPath, params, callback);
    }

    /**
     * 获取帐号信息。
     * @param callback
     */
    public void fetchAccountInfo(HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", UnionManager.getInstance().getAppId());
        // getSession() must return a session here, or this line throws NullPointerException before
        // any request is sent.
        params.put("user_id", UnionManager.getInstance().getSession().getUserId());
        params.put("username", UnionManager.getInstance().getSession().getUsername());
        PostRequest.postRequest(ApiUrls.accountInfoPath, params, callback);
    }

    /**
     * 获取用户信息。
     * @param callback
     */
    public void fetchUserInfo(String userId, String accessToken, String username, HttpCallback<String> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", UnionManager.getInstance().getAppId());
        params.put("user_id", userId);
        params.put("access_token", accessToken);
        params.put("username", username);
        PostRequest.postRequest(ApiUrls.userInfoPath, params, callback);
    }

    /**
     * 提交支付订单。
     * @param payOrder
     * @param callback
     */
    public void submitPayOrder(PayOrder payOrder, HttpCallback<String> callback) {
        // The session supplies only the user id; all game and role data comes from the order.
        UnionSession session = UnionManager.getInstance().getSession();
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", UnionManager.getInstance().getAppId());
        params.put("user_id", session.getUserId());
        params.put("game_order_id", payOrder.getGameOrderId());
        params.put("prop_id", payOrder.getProductId());
        params.put("prop_name", payOrder.getProductIntro());
        // Appending "" sends the value's default string form; for example, an int amount of 600 is
        // sent as "600".
        params.put("amount", payOrder.getAmount() + "");
        params.put("zone_id", payOrder.getZoneId());
        params.put("zone_name", payOrder.getZoneName());
        params.put("role_id", payOrder.getRoleId());
        params.put("role_name", payOrder.getRoleName());
        params.put("role_level", payOrder.getRoleLevel() + "");
        params.put("vip_level", payOrder.getVipLevel() + "");
        params.put("power", payOrder.getPower() + "");
        // The server key rebirth_times is filled from getTurn. The role report uses the same
        // mapping, so both requests send this value under one key.
        params.put("rebirth_times", payOrder.getTurn() + "");
        params.put("extra", payOrder.getExtra());
        PostRequest.postRequest(ApiUrls.payPath, params, callback);
    }

    /**
     * 上报角色信息。
     * @param roleInfo
     * @param callback
     */
    public void submitRoleInfo(RoleInfo roleInfo, HttpCallback<String> callback) {
        UnionSession session = UnionManager.getInstance().getSession();
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", UnionManager.getInstance().getAppId());
        params.put("user_id", session.getUserId());
        // The role's server id and name go out under zone_id and zone_name, the same keys
        // submitPayOrder fills from the order, so both requests identify the zone alike.
        params.put("zone_id", roleInfo.getServerId());
        params.put("zone_name", roleInfo.getServerName());
        params.put("role_id", roleInfo.getRoleId());
        params.put("role_name", roleInfo.getRoleName());
        params.put("role_level", roleInfo.getRoleLevel() + "");
        params.put("vip_level", roleInfo.getVipLevel() + "");
        params.put("power", roleInfo.getPower() + "");
        params.put("rebirth_times", roleInfo.getTurn() + "");
        // extra is taken from getExtraInfo here, while submitPayOrder uses the order's getExtra.
        params.put("extra", roleInfo.getExtraInfo());
        PostRequest.postRequest(ApiUrls.rolePath, params, callback);
    }
}
