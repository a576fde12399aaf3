/*
 * Static entry points for the game, each forwarding to the UnionManager singleton, so every call
 * shares one session and one adapter. init2 must run first, from Application.onCreate as
 * GameApplication does, because it stores the application context that the manager's preference
 * and signature calls use. onCreate2 records the current activity and passes it to the adapter.
 */
package com.melvilia.gamesdk.pro.api;

import android.app.Activity;
import android.app.Application;

import com.melvilia.gamesdk.openapi.OnCertificationCallback;
import com.melvilia.gamesdk.pro.union.UnionManager;

public class GameUnionApi {
    /**
     * 初始化（在application中初始化）
     */
    public static void init2(Application applicationContext) {
        UnionManager.getInstance().init(applicationContext);
    }

    /**
     * 退出
     */
    public static void logout() {
        UnionManager.getInstance().logout();
    }

    /**
     * Goes to UnionManager.destroy, which only calls the adapter's destroy.
     */
    public static void hideToolbar() {
        UnionManager.getInstance().destroy();
    }


    public static void onCreate2(Activity activity) {
        UnionManager.getInstance().onCreate(activity);
    }


    /**
     * 实名认证
     */
    public static void startCertification(Activity activity, OnCertificationCallback callback) {
        // Both startCertification and verifyCertification end in the same manager method. That
        // method calls back right away with the values stored from the last login and shows no UI.
        UnionManager.getInstance().startCertification(activity, callback);
    }

    /**
     * 登录
     */
    public static void login(Activity activity, UnionLoginCallback callback) {
        // The callback succeeds only after the adapter login and then the server check both pass.
        UnionManager.getInstance().login(activity, callback);
    }

    /**
     * 支付接口
     */
    public static void pay(Activity activity, PayOrder payOrder, UnionPayCallback callback) {
        // The manager first registers the order with the server and overwrites its order id and
        // amount before the adapter sees it.
        UnionManager.getInstance().pay(activity, payOrder, callback);
    }


    /**
     * 统计接口
     */
    public static void uploadRoleInfo(RoleInfo roleInfo) {
        // The role data goes both to the adapter and to the server, and nothing reports the result
        // back to the game.
        UnionManager.getInstance().submitRoleInfo(roleInfo);
    }

    public static void setExitListener(Activity activity, ExitCallback exitCallback) {
        // Forwards to UnionManager.openPanel, which passes the activity and callback to the
        // adapter.
        UnionManager.getInstance().openPanel(activity, exitCallback);
    }


    public static void verifyCertification(Activity activity, OnCertificationCallback callback) {
        UnionManager.getInstance().verifyCertification(activity, callback);
    }

    /**
     * 退出游戏
     */
    public static void exit() {
        UnionManager.getInstance().exit();
    }

}
