/*
 * Singleton that reports privacy consent by reading the boolean kept in the game_local_data
 * preferences, reached through ContextHolder's context.
 */
package com.melvilia.gamesdk.pro.config;

import android.content.Context;

import com.melvilia.gamesdk.pro.common.ContextHolder;

public class SdkConfigManager {
    // The privacy consent SplashActivity stores.
    private static final String LOCAL_DATA_NAME = "game_local_data";
    private static final String PRIVACY_AGREED_KEY = "privacy_agreed";

    private static final SdkConfigManager INSTANCE = new SdkConfigManager();

    public static SdkConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the user accepted the privacy protocol.
     */
    public boolean isSubmitUserProtocol() {
        // Nothing is stored until the user agrees, so this returns false before any choice and
        // after a refusal; it is reread on every call, so a later agreement shows at once.
        return ContextHolder.getContext().getSharedPreferences(LOCAL_DATA_NAME, Context.MODE_PRIVATE)
                .getBoolean(PRIVACY_AGREED_KEY, false);
    }
}
