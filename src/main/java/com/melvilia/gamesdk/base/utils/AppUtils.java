/*
 * Answers app-level facts for the SDK. The app id comes from UnionManager; the name, package and
 * SIM state come from Android services on the context ContextHolder returns. Every method
 * therefore needs UnionManager to have been initialised with a context first.
 */
package com.melvilia.gamesdk.base.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.melvilia.gamesdk.pro.common.ContextHolder;
import com.melvilia.gamesdk.pro.union.UnionManager;

public class AppUtils {

    public static String getAppId() {
        return UnionManager.getInstance().getAppId();
    }

    public static String getGameName() {
        Context context = ContextHolder.getContext();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getPackageName() {
        return ContextHolder.getContext().getPackageName();
    }

    public static boolean hasSim() {
        TelephonyManager manager = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts, so an absent, locked or not-yet-ready card reads as no SIM,
        // as does a device with no telephony service.
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
