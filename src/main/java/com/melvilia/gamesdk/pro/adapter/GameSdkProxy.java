/*
 * Creates a GameAdapter at runtime from a fixed class name and forwards each call to it. init must
 * run first, because it is the only place the adapter field is filled. Until then, or if that
 * class is missing or can't be instantiated, every other method logs "gameAdapter is null" and
 * returns without invoking the callback it was given. The caller therefore gets no login, pay or
 * panel result in that case.
 */
package com.melvilia.gamesdk.pro.adapter;

import android.app.Activity;
import android.app.Application;

import com.melvilia.gamesdk.pro.api.ExitCallback;
import com.melvilia.gamesdk.pro.api.PayOrder;
import com.melvilia.gamesdk.pro.api.RoleInfo;
import com.melvilia.gamesdk.pro.api.UnionLoginCallback;
import com.melvilia.gamesdk.pro.api.UnionPayCallback;
import com.melvilia.gamesdk.pro.union.UnionManager;
import com.melvilia.gamesdk.pro.util.DebugLog;
import com.melvilia.gamesdk.pro.util.Logger;

/**
 * 通过反射加载游戏SDK适配器，并将调用转发给它
 */
public class GameSdkProxy implements GameAdapter {


    /**
     * Set only by loadAdapter. Each init call builds a new instance that replaces any earlier one.
     */
    private GameAdapter adapter;


    @Override
    public void login(Activity activity, UnionLoginCallback callback) {
        if (adapter == null) {
            Logger.log("gameAdapter is null");
            return;
        }
        adapter.login(activity, callback);

    }

    @Override
    public void logout() {
        if (adapter == null) {
            Logger.log("gameAdapter is null");
            return;
        }

        adapter.logout();
    }

    @Override
    public void exit() {
        if (adapter == null) {
            Logger.log("gameAdapter is null");
            return;
        }
        adapter.exit();
    }

    @Override
    public void init(Application application) {
        // Message logged together with the app id when the adapter class can't be found.
        String reason = "\u6e38\u620fSDK\u521d\u59cb\u5316\u5931\u8d25";
        String appId = UnionManager.getInstance().getAppId();
        Class<?> clazz = null;
        try {
            // A missing class throws ClassNotFoundException, which is caught, so clazz stays null
            // and the proxy runs without an adapter.
            clazz = Class.forName("com.melvilia.gameunion.adapter.SdkAdapter");

        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.log(e.getMessage());
        }

        if (clazz != null) {
            loadAdapter(clazz);
        }

        if (clazz == null) {
            DebugLog.log(reason, "dyUnionAppId =", appId);
        }

        // If loadAdapter failed, adapter is still null, or still holds an instance from an earlier
        // init, and the choice of which init to run follows from that.
        if (adapter != null) {
            adapter.init(application);
        }
    }


    @Override
    public void onCreate(Activity activity) {
        if (adapter == null) {
            Logger.log("gameAdapter is null");
            return;
        }
        // Only onCreate also rejects a null argument; the other methods pass their arguments
        // through unchecked.
        if (activity == null) {
            Logger.log("activity is null");
            return;
        }
        adapter.onCreate(activity);
    }


    @Override
    public void pay(Activity activity, PayOrder payOrder, UnionPayCallback callback) {
        if (adapter == null) {
            Logger.log("gameAdapter is null");
            return;
        }
        adapter.pay(activity, payOrder, callback);

    }

    @Override
    public void submitRoleInfo(RoleInfo roleInfo) {
        if (adapter == null) {
            Logger.log("gameAdapter is null");
            return;
        }
        adapter.submitRoleInfo(roleInfo);

    }

    @Override
    public void destroy() {
        if (adapter == null) {
            Logger.log("gameAdapter is null");
            return;
        }
        adapter.destroy();
    }


    private void loadAdapter(Class<?> clazz) {
        try {
            // newInstance needs an accessible no-argument constructor. A class that doesn't
            // implement GameAdapter fails the cast with ClassCastException, which is caught here
            // and leaves adapter unchanged.
            adapter = (GameAdapter) clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.log(e.getMessage());
        }
    }

    @Override
    public void openPanel(Activity activity, ExitCallback callback){
        if (adapter == null) {
            Logger.log("gameAdapter is null");
            return;
        }
        adapter.openPanel(activity,callback);
    }
}
