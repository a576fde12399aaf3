/*
 * Coordinator behind GameUnionApi: a lazily created singleton that forwards lifecycle, logout,
 * exit and panel calls to a GameSdkProxy adapter. It wraps login, payment and role reporting with
 * calls to the server. Login has two steps: the adapter logs in, then ApiRequests.fetchUserInfo
 * exchanges the adapter's user id and token for the server's user_id, player_token and username.
 * Those values go into the in-memory UnionSession, and the adapter's ids go into
 * SharedPreferences. Payment registers the order with the server before the adapter is called.
 * init must run before any method that uses appContext.
 */
package com.melvilia.gamesdk.pro.union;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melvilia.gamesdk.SdkConfig;
import com.melvilia.gamesdk.openapi.OnCertificationCallback;
import com.melvilia.gamesdk.pro.adapter.GameAdapter;
import com.melvilia.gamesdk.pro.adapter.GameSdkProxy;
import com.melvilia.gamesdk.pro.api.ExitCallback;
import com.melvilia.gamesdk.pro.api.LoginResult;
import com.melvilia.gamesdk.pro.api.PayOrder;
import com.melvilia.gamesdk.pro.api.RoleInfo;
import com.melvilia.gamesdk.pro.api.UnionLoginCallback;
import com.melvilia.gamesdk.pro.api.UnionPayCallback;
import com.melvilia.gamesdk.pro.api2.ApiRequests;
import com.melvilia.gamesdk.pro.net.HttpCallback;
import com.melvilia.gamesdk.pro.util.DebugLog;
import com.melvilia.gamesdk.pro.util.Logger;
import com.melvilia.gamesdk.pro.util.ResponseParser;
import com.melvilia.gamesdk.pro.util.SignUtil;
import com.melvilia.gamesdk.pro.util.SpUtil;

import org.json.JSONObject;

/**
 * Implements GameAdapter, the same interface as its delegate, so each adapter method has a
 * matching override here.
 */
public class UnionManager implements GameAdapter {
    private static final String TAG = "DyGameUnion";

    private Activity activity;
    /**
     * Set only in init. Until then it is null, and it is what the SharedPreferences helpers and
     * getSignature receive.
     */
    private Context appContext;

    /**
     * Adapter that does the platform-side work. It is created along with the singleton and never
     * reassigned.
     */
    private GameAdapter delegate = new GameSdkProxy();
    private static UnionManager INSTANCE;
    /**
     * Login state for the current process: cleared when login starts and at logout, and filled
     * only after the server check succeeds.
     */
    private UnionSession session = new UnionSession();
    /**
     * Static and set nowhere in this class; getSignature signs whatever value this holds when it
     * is called.
     */
    public static String gameId = "";

    private UnionManager() {
    }

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static UnionManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UnionManager();
        }
        return INSTANCE;
    }

    @Override
    public void exit() {
        delegate.exit();
    }

    /**
     * The union app id of this build.
     */
    public String getAppId() {
        return SdkConfig.GAME_ID;
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Returns the adapter-side uid stored by saveUnionUser during the last successful login. If
     * nothing was saved, it returns an empty string.
     */
    public String getUnionUid() {
        return SpUtil.getString(appContext, "third_sdk_uid", "");
    }

    public String getUnionUsername() {
        return SpUtil.getString(appContext, "third_sdk_username", "");
    }

    public String getSignature() {
        return SignUtil.sign(getContext(), gameId);
    }

    public UnionSession getSession() {
        return session;
    }

    @Override
    public void init(Application applicationContext) {
        // Keeps the application-level context, which lives as long as the process, matching this
        // singleton's lifetime.
        this.appContext = applicationContext.getApplicationContext();
        delegate.init(applicationContext);
    }

    public boolean isLoggedIn() {
        // TextUtils.isEmpty treats both null and "" as empty. So this is false on a fresh session,
        // after reset, and whenever the server's user_id was missing.
        return !TextUtils.isEmpty(session.getUserId());
    }

    @Override
    public void onCreate(Activity activity) {
        this.activity = activity;
        delegate.onCreate(activity);
    }

    /**
     * Chains the adapter login to the server check. The outer callback hears only the final
     * outcome, and the adapter's failures and resets are passed through unchanged.
     */
    private void requestLogin(Activity activity, final UnionLoginCallback callback) {
        delegate.login(activity, new UnionLoginCallback() {
            @Override
            public void onLoginSuccess(final LoginResult result) {
                // Sends the adapter's user id, token and username to the server. The adapter
                // result is kept, because its flags are copied into the new result below.
                new ApiRequests().fetchUserInfo(result.getUserId(), result.getToken(), result.getUsername(),
                        new HttpCallback.ResponseHandler() {
                            @Override
                            public void onSuccess(String response) {
                                // the response carries the player token, so it is not written to the log
                                Log.i(TAG, "login response received");
                                if (ResponseParser.isSuccess(response)) {
                                    // Stores the adapter's username and uid, not the server's.
                                    // These are what getUnionUsername and getUnionUid return
                                    // later.
                                    saveUnionUser(result.getUsername(), result.getUserId());
                                    DebugLog.logWithTag("login response =", response);
                                    JSONObject resultObject = ResponseParser.getData(response);
                                    // optString returns "" for a missing key. If user_id is
                                    // absent, onLoginSuccess still fires, but isLoggedIn stays
                                    // false.
                                    String userId = resultObject.optString("user_id");
                                    String token = resultObject.optString("player_token");
                                    String username = resultObject.optString("username");
                                    LoginResult loginResult = new LoginResult();
                                    loginResult.setUserId(userId);
                                    loginResult.setToken(token);
                                    loginResult.setUsername(username);
                                    loginResult.setAdultFlag(result.getAdultFlag());
                                    loginResult.setRealNameFlag(result.getRealNameFlag());
                                    loginResult.setStatus(result.getStatus());

                                    session.setUserId(userId);
                                    session.setUsername(username);
                                    session.setToken(token);
                                    // The session's auth level stores the adapter's realNameFlag,
                                    // and its login count stores adultFlag. verifyCertification
                                    // reads them back in the order (loginCount, authLevel), which
                                    // is (adultFlag, realNameFlag).
                                    session.setAuthLevel(result.getRealNameFlag());
                                    session.setLoginCount(result.getAdultFlag());
                                    callback.onLoginSuccess(loginResult);
                                } else {
                                    // reset is sent before the failure on both server error paths,
                                    // so the game can clear its state before it handles the error.
                                    callback.reset();
                                    callback.onLoginFailed(ResponseParser.getCode(response),
                                            ResponseParser.getMessage(response));
                                    Logger.log(ResponseParser.getErrorMessage(response));
                                }
                            }

                            @Override
                            public void onFailure(int code, String err) {
                                callback.reset();
                                // Concatenation turns the int into text, for example 500 becomes
                                // "500".
                                callback.onLoginFailed(code + "", err);
                                Logger.log(err);
                                Log.i(TAG, "login errorMessage =" + err);
                            }
                        });
            }

            @Override
            public void onLoginFailed(String code, String error) {
                // Unlike the server failure paths, no reset is sent here before forwarding the
                // adapter's failure.
                Log.i(TAG, "login errorMsg =" + error);
                callback.onLoginFailed(code, error);
            }

            @Override
            public void reset() {
                callback.reset();
            }
        });
    }

    @Override
    public void login(Activity activity, final UnionLoginCallback callback) {
        // Both null checks only log and return, so the caller receives no callback at all.
        if (activity == null) {
            Logger.log("activity is null");
            return;
        }
        if (callback == null) {
            Logger.log("onUnionLoginCallback is null");
            return;
        }
        Log.i(TAG, "login");
        // Clearing the session first means isLoggedIn is false for the whole attempt and stays
        // false if it fails.
        session.reset();
        requestLogin(activity, callback);
    }

    @Override
    public void logout() {
        // The session is cleared before the adapter logout runs, so isLoggedIn turns false even if
        // the adapter logout fails.
        session.reset();
        delegate.logout();
    }

    @Override
    public void pay(final Activity activity, final PayOrder payOrder, final UnionPayCallback callback) {
        if (activity == null) {
            Logger.log("activity is null");
            return;
        }
        if (callback == null) {
            Logger.log("dyUnionPayCallback is null");
            return;
        }
        // The server creates the order first, and the adapter payment starts only inside a
        // successful response.
        new ApiRequests().submitPayOrder(payOrder, new HttpCallback.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "pay response =" + response);
                if (ResponseParser.isSuccess(response)) {
                    JSONObject resultObject = ResponseParser.getData(response);
                    String orderId = resultObject.optString("order_id");
                    // optInt gives 0 when order_amount is missing, and that 0 then replaces the
                    // game's amount.
                    int orderAmount = resultObject.optInt("order_amount");
                    payOrder.setGameOrderId(orderId);
                    payOrder.setAmount(orderAmount);
                    // The same PayOrder instance is passed on, now carrying the server's order id
                    // and amount.
                    delegate.pay(activity, payOrder, callback);
                } else {
                    Logger.log(ResponseParser.getErrorMessage(response));
                    // A failure reported by the server never reaches the adapter; the caller gets
                    // the server's code and message.
                    callback.onPayFailure(ResponseParser.getCode(response), ResponseParser.getMessage(response));
                }
            }

            @Override
            public void onFailure(int code, String err) {
                Log.i(TAG, "pay errorMessage =" + err);
                Logger.log(err);
                callback.onPayFailure(code + "", err);
            }
        });
    }

    @Override
    public void submitRoleInfo(RoleInfo roleInfo) {
        // The adapter is called first and then the server. The server outcome is only logged, so
        // the caller learns neither success nor failure.
        delegate.submitRoleInfo(roleInfo);
        // 上传角色信息
        new ApiRequests().submitRoleInfo(roleInfo, new HttpCallback.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                DebugLog.log("uploadRoleInfo response = " + response);
            }

            @Override
            public void onFailure(int code, String err) {
                DebugLog.log("uploadRoleInfo code = " + code + " err = " + err);
            }
        });
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public void openPanel(final Activity activity, ExitCallback exitCallback) {
        delegate.openPanel(activity, exitCallback);
    }

    /**
     * Writes through appContext, so it relies on init having run.
     */
    public void saveUnionUser(String username, String uid) {
        SpUtil.putString(appContext, "third_sdk_username", username);
        SpUtil.putString(appContext, "third_sdk_uid", uid);
    }

    public void startCertification(Activity activity, OnCertificationCallback callback) {
        // Does the same as verifyCertification and adds no separate start step.
        verifyCertification(activity, callback);
    }

    public void verifyCertification(Activity activity, OnCertificationCallback callback) {
        if (callback != null) {
            // Answers at once from the session. Before any successful login both values are 0;
            // after a login with adultFlag 1 and realNameFlag 2, the callback gets (1, 2).
            callback.onCertificationSuccess(session.getLoginCount(), session.getAuthLevel());
        }

    }
}
