// Stand-in for the channel SDK's (QuickSDK) extras: a node report is logged, not uploaded.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Extend {
    private static final String TAG = "QuickSDK";
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void uploadNode(Activity activity, String nodeType, String extra) {
        Log.i(TAG, "uploadNode " + nodeType + " " + extra);
    }
}
