// Stand-in for the channel SDK's (QuickSDK) accounts: signs in a local user, no channel server.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final String TAG = "QuickSDK";
    private static final User INSTANCE = new User();

    private UserInfo user;

    public static User getInstance() {
        return INSTANCE;
    }

    /** A login while signed in switches to a new account. */
    public void login(Activity activity) {
        String uid = UUID.randomUUID().toString().substring(0, 8);
        boolean switching = user != null;
        user = new UserInfo(uid, "player_" + uid, UUID.randomUUID().toString());
        if (switching) {
            QuickSDK.getInstance().switchAccountNotifier.onSuccess(user);
        } else {
            QuickSDK.getInstance().loginNotifier.onSuccess(user);
        }
    }

    public void logout(Activity activity) {
        signOut();
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.i(TAG, (isCreate ? "createRole " : "role ") + roleInfo);
    }

    void signOut() {
        user = null;
    }
}
