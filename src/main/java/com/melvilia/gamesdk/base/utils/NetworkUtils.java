/*
 * Reports which kind of network is active, through the deprecated ConnectivityManager API.
 */
package com.melvilia.gamesdk.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * The type of the active network (ConnectivityManager.TYPE_*), or -1 when there is none.
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end in -1; otherwise the value is a TYPE_
        // constant such as TYPE_WIFI.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
