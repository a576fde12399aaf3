/*
 * Reports the build's channel, the constant SdkConfig.CHANNEL, whatever context is passed.
 */
package com.melvilia.gamesdk.base.utils;

import android.content.Context;

import com.melvilia.gamesdk.SdkConfig;

public class ChannelUtils {

    /**
     * The channel of this build.
     */
    public static String getChannel(Context context) {
        return SdkConfig.CHANNEL;
    }
}
