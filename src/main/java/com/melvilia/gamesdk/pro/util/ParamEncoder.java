/*
 * Encodes request JSON for sending; NO_WRAP keeps the Base64 on one line, so "{}" becomes exactly
 * "e30=".
 */
package com.melvilia.gamesdk.pro.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The wire encoding of the request JSON: Base64 of its UTF-8 bytes.
 */
public class ParamEncoder {

    public static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
