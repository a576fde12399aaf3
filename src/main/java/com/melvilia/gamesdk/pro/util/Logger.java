/*
 * Info-level logging under DyGameUnion; String.valueOf makes a null message print as "null".
 */
package com.melvilia.gamesdk.pro.util;

import android.util.Log;

/**
 * Always logs, whatever the build.
 */
public class Logger {
    private static final String TAG = "DyGameUnion";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
