/*
 * Signs an id with the app's package: MD5 over "<package>&<id>", so package com.x with id 1
 * digests "com.x&1", written as 32 lower-case hex characters.
 */
package com.melvilia.gamesdk.pro.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

    /**
     * MD5, in lower-case hex, of the app's package name joined with the id.
     */
    public static String sign(Context context, String id) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((context.getPackageName() + "&" + id).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes into 0-255 and %02x pads, so each of the
                // 16 digest bytes gives exactly two characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
