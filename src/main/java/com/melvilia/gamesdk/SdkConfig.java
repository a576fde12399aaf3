/*
 * Build constants fixed at compile time; UnionManager.getAppId returns GAME_ID as the union app
 * id.
 */
package com.melvilia.gamesdk;

/**
 * The configuration for SDK build.
 */

public final class SdkConfig {
    /**
     * Whether debuggable.
     */
    public static final boolean DEBUG = false;
    public static final String CHANNEL = "";
    public static final String BUILD_TYPE = "release";
    public static final String GAME_ID = "217";
    public static final String SDK_VERSION = "7.2.3";
}
