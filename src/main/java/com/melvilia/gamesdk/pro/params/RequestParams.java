/*
 * Collects common request fields in one static map that persists across calls. Most fields go
 * through putParam, which writes only when the key has no non-empty value. Those fields are
 * computed once and kept until clearParams. userKey, loginType and game_id are written with a
 * plain put on every buildParams call, and so is device_ids when the protocol flag is set, so
 * these reflect the current session. buildParams needs ContextHolder to hold a context and returns
 * the shared map itself.
 */
package com.melvilia.gamesdk.pro.params;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.melvilia.gamesdk.SdkConfig;
import com.melvilia.gamesdk.base.utils.AppUtils;
import com.melvilia.gamesdk.base.utils.ChannelUtils;
import com.melvilia.gamesdk.base.utils.DeviceUtils;
import com.melvilia.gamesdk.base.utils.NetworkUtils;
import com.melvilia.gamesdk.pro.common.ContextHolder;
import com.melvilia.gamesdk.pro.common.ScreenUtils;
import com.melvilia.gamesdk.pro.config.SdkConfigManager;
import com.melvilia.gamesdk.pro.session.SessionManager;

import java.util.HashMap;
import java.util.Map;

/***
 * <p>Description:请求通用参数类<p>
 */
public class RequestParams {

    /**
     * The instance returned by buildParams, so callers all see and can change the same entries.
     */
    public static Map<String, String> params = new HashMap<>();

    /**
     * description：赋予参数（已有非空值时不覆盖）
     *
     * @param key
     * @param value
     * @return : void
     */
    public static void putParam(String key, String value) {
        try {
            // A key holding null or "" counts as absent and gets overwritten; for example, an
            // existing longitude "12.3" stays, while an existing "" is replaced.
            if(!hasParam(key)) params.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Map<String, String> buildParams() {
        Context ct= ContextHolder.getContext().getApplicationContext();
        putParam("longitude", "");
        putParam("latitude", "");
        params.put("userKey", SessionManager.getInstance().getUserKey());
        params.put("loginType", SessionManager.getInstance().getLoginType());
        // Device ids are added only while the protocol flag is true. Once added, putParam keeps
        // androidId and serial even after the flag turns false, until clearParams.
        if(SdkConfigManager.getInstance().isSubmitUserProtocol()) {
            params.put("device_ids", DeviceUtils.getDeviceIds(ct));
            putParam("androidId", DeviceUtils.getAndroidId(ct));
            putParam("serial", DeviceUtils.getSerial());
        }
        params.put("game_id", SessionManager.getInstance().getGameId());
        // These hasParam checks repeat the test putParam already makes, so each value is only
        // computed when missing.
        if (!hasParam("appId")) {
            putParam("appId", AppUtils.getAppId());
        }
        if (!hasParam("gameName")) {
            putParam("gameName", AppUtils.getGameName());
        }
        if (!hasParam("gamePackageName")) {
            putParam("gamePackageName", AppUtils.getPackageName());
        }
        if (!hasParam("dpi")) {
            putParam("dpi", ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight());
        }
        if (!hasParam("hasSim")) {
            putParam("hasSim", "" + AppUtils.hasSim());
        }
        if (!hasParam("networkType")) {
            putParam("networkType", NetworkUtils.getNetworkType(ct) + "");
        }
        putParam("os", "Android");
        // Captured on the first build and kept afterwards, so it is the elapsed time at that
        // moment, not at each request.
        putParam("bootTime", SystemClock.elapsedRealtime() + "");
        putParam("systemVersion", Build.VERSION.RELEASE);
        putParam("systemModel", Build.MODEL);
        putParam("deviceBrand", Build.BRAND);
        putParam("sdkVersion", SdkConfig.SDK_VERSION);
        putParam("sdkVersionCode", "217");
        putParam("dySdkChannel",ChannelUtils.getChannel(ct));
        return params;
    }

    public static boolean hasParam(String key){
        try {
            // TextUtils.isEmpty already covers a null value, so a key counts as present only when
            // it maps to a non-empty string.
            if(params.containsKey(key)&&params.get(key)!=null && !TextUtils.isEmpty(params.get(key))){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void clearParams() {
        // After clearing, the next buildParams recomputes every field, including bootTime and the
        // device values.
        if (params != null) {
            params.clear();
        }
    }
}
