// Stand-in for the channel SDK's (QuickSDK) entry point: privacy dialog, init, exit and the
// activity lifecycle.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /**
     * The dialog here is a fixed AlertDialog; QuickSDK shows the channel's own agreement and
     * privacy screen.
     */
    public void showPrivace(Activity activity, final BaseCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setMessage("To play, please read and agree to the user agreement and the privacy policy.")
                .setCancelable(false)
                .setPositiveButton("Agree", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onSuccess();
                    }
                })
                .setNegativeButton("Refuse", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onFailed();
                    }
                })
                .show();
    }

    /** Succeeds when the product code and key are both given. */
    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK sdk = QuickSDK.getInstance();
        sdk.showExitDialog = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        if (sdk.showExitDialog) {
            sdk.initNotifier.onSuccess();
        } else {
            sdk.initNotifier.onFailed("-1", "product code or key missing");
        }
    }

    public void exit(Activity activity) {
        // The exit listener fires at once here; QuickSDK first lets the channel show its own exit
        // screen.
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    /** The channel session ends with the game screen. */
    public void onDestroy(Activity activity) {
        User.getInstance().signOut();
    }

    /**
     * These lifecycle hooks do nothing here; in QuickSDK they pass the activity's lifecycle on to
     * the channel SDK.
     */
    public void onCreate(Activity activity) {}
    public void onStart(Activity activity) {}
    public void onRestart(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onPause(Activity activity) {}
    public void onStop(Activity activity) {}
    public void onNewIntent(Intent intent) {}
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
}
