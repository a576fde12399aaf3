/*
 * Reads and writes strings in its own dy_game_union preferences file, kept apart from
 * game_local_data.
 */
package com.melvilia.gamesdk.pro.util;

import android.content.Context;

public class SpUtil {
    private static final String NAME = "dy_game_union";

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background but updates memory at once, so a getString right
        // after sees the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
