/*
 * Splash screen that lets the player into the Unity activity only after a one-time privacy
 * consent. When the splash ends, it reads a flag from private SharedPreferences. If the flag is
 * unset, it shows the SDK privacy dialog and stores the flag when the player agrees, so later
 * launches start the game directly. Declining closes the app's task instead of starting the game.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.quicksdk.BaseCallBack;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.Sdk;
import com.unity3d.player.UnityPlayerActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    private static final String LOCAL_DATA_NAME = "game_local_data";
    private static final String PRIVACY_AGREED_KEY = "privacy_agreed";

    @Override
    public void onSplashStop() {
        // The default is false, so on a fresh install, or after app data is cleared, the dialog is
        // shown.
        boolean privacyAgreed = getLocalBoolean(PRIVACY_AGREED_KEY, false);
        if (privacyAgreed) {
            startGame();
            return;
        }
        Sdk.getInstance().showPrivace(this, new BaseCallBack() {
            @Override
            public void onSuccess(Object... objects) {
                // The flag is stored before the game starts, so a crash inside the game does not
                // bring the dialog back.
                setLocalBoolean(PRIVACY_AGREED_KEY, true);
                startGame();
            }

            @Override
            public void onFailed(Object... objects) {
                // finishAffinity finishes this activity and the ones below it in the task, so
                // refusing consent never reaches startGame.
                finishAffinity();
            }
        });
    }

    private void startGame() {
        startActivity(new Intent(this, UnityPlayerActivity.class));
        // Finishing the splash removes it from the back stack, so pressing Back in the game does
        // not run onSplashStop again.
        finish();
    }

    private boolean getLocalBoolean(String key, boolean defaultValue) {
        SharedPreferences pref = this.getSharedPreferences(LOCAL_DATA_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    private void setLocalBoolean(String key, boolean value) {
        SharedPreferences pref = this.getSharedPreferences(LOCAL_DATA_NAME, Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        pref.edit().putBoolean(key, value).apply();
    }

    @Override
    public int getBackgroundColor(){
        return Color.WHITE;
    }
}
