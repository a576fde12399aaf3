/*
 * Two debug loggers that differ only in tag. log("pay", "ok") writes "pay ok" under DyGameUnion,
 * and logWithTag writes the same text under DyGameUnion-debug.
 */
package com.melvilia.gamesdk.pro.util;

import android.text.TextUtils;
import android.util.Log;

import com.melvilia.gamesdk.SdkConfig;

/**
 * Logs only in a debug build ({@link SdkConfig#DEBUG}); the parts are joined with spaces.
 */
public class DebugLog {
    private static final String TAG = "DyGameUnion";
    private static final String DEBUG_TAG = "DyGameUnion-debug";

    public static void log(String... msg) {
        if (SdkConfig.DEBUG) {
            Log.d(TAG, TextUtils.join(" ", msg));
        }
    }

    /**
     * As log, under the SDK's debug tag.
     */
    public static void logWithTag(String... msg) {
        if (SdkConfig.DEBUG) {
            Log.d(DEBUG_TAG, TextUtils.join(" ", msg));
        }
    }
}
