// Stand-in for the channel adapter that GameSdkProxy loads by this name (the channel cannot be had
// here): it signs in a local user, and no payment can be made, so every order answers unpaid
// unless a test has called setPaid(true).
package com.melvilia.gameunion.adapter;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.melvilia.gamesdk.pro.adapter.GameAdapter;
import com.melvilia.gamesdk.pro.api.ExitCallback;
import com.melvilia.gamesdk.pro.api.LoginResult;
import com.melvilia.gamesdk.pro.api.PayOrder;
import com.melvilia.gamesdk.pro.api.PayResult;
import com.melvilia.gamesdk.pro.api.RoleInfo;
import com.melvilia.gamesdk.pro.api.UnionLoginCallback;
import com.melvilia.gamesdk.pro.api.UnionPayCallback;

import java.util.UUID;

public class SdkAdapter implements GameAdapter {
    private static final String TAG = "SdkAdapter";

    private static boolean paid;

    /** For tests only. */
    public static void setPaid(boolean paid) {
        SdkAdapter.paid = paid;
    }

    @Override
    public void init(Application application) {
        Log.i(TAG, "init " + application.getPackageName());
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity.getClass().getName());
    }

    /** The local user is real-name certified and adult. */
    @Override
    public void login(Activity activity, UnionLoginCallback callback) {
        String uid = UUID.randomUUID().toString().substring(0, 8);
        LoginResult result = new LoginResult();
        result.setUserId(uid);
        result.setUsername("player_" + uid);
        result.setToken(UUID.randomUUID().toString());
        result.setStatus(1);
        result.setRealNameFlag(1);
        result.setAdultFlag(1);
        callback.onLoginSuccess(result);
    }

    @Override
    public void logout() {
        Log.i(TAG, "logout");
    }

    @Override
    public void exit() {
        Log.i(TAG, "exit");
    }

    @Override
    public void submitRoleInfo(RoleInfo roleInfo) {
        Log.i(TAG, "role " + roleInfo.getRoleId() + " " + roleInfo.getRoleName() + " server " + roleInfo.getServerId());
    }

    @Override
    public void pay(Activity activity, PayOrder order, UnionPayCallback callback) {
        if (!paid) {
            callback.onPayFailure("-1", "unpaid");
            return;
        }
        PayResult result = new PayResult();
        result.setOrderId(order.getGameOrderId());
        result.setExtra(order.getExtra());
        callback.onPaySuccess(result);
    }

    @Override
    public void destroy() {
        Log.i(TAG, "destroy");
    }

    @Override
    public void openPanel(Activity activity, ExitCallback callback) {
        callback.onExit();
    }
}
