/*
 * Gives the screen size in pixels from the display metrics of ContextHolder's context, read anew
 * on every call.
 */
package com.melvilia.gamesdk.pro.common;

public class ScreenUtils {

    public static int getScreenWidth() {
        return ContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return ContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
