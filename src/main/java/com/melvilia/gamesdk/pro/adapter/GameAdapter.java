/*
 * Declares the operations a game SDK adapter must provide: app-level init with the Application,
 * per-Activity onCreate, login, logout, exit, role reporting, payment, teardown and a panel that
 * reports through an ExitCallback.
 */
package com.melvilia.gamesdk.pro.adapter;

import android.app.Activity;
import android.app.Application;

import com.melvilia.gamesdk.pro.api.ExitCallback;
import com.melvilia.gamesdk.pro.api.PayOrder;
import com.melvilia.gamesdk.pro.api.RoleInfo;
import com.melvilia.gamesdk.pro.api.UnionLoginCallback;
import com.melvilia.gamesdk.pro.api.UnionPayCallback;

/**
 * <p>Description: 游戏SDK接口<p>
 */
public interface GameAdapter {

    void init(Application application);

    void onCreate(Activity activity);

    void login(Activity activity, UnionLoginCallback callback);

    void logout();

    void exit();

    void submitRoleInfo(RoleInfo roleInfo);

    void pay(Activity activity, PayOrder order, UnionPayCallback callback);

    void destroy();

    void openPanel(Activity activity, ExitCallback callback);
}
