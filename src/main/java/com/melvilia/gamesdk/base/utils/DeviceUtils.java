/*
 * Collects device identifiers: the secure Android id from settings and the build serial, which
 * getDeviceIds joins with a comma.
 */
package com.melvilia.gamesdk.base.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * The device's identifiers, comma-separated: Android id, then serial.
     */
    public static String getDeviceIds(Context context) {
        // A null Android id is written as "null" by the concatenation, e.g. "null,<serial>"; with
        // id "a1b2" the result starts "a1b2,".
        return getAndroidId(context) + "," + getSerial();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressWarnings("deprecation")
    public static String getSerial() {
        return Build.SERIAL;
    }
}
