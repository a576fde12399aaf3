/*
 * Each getter parses the raw string anew and falls back to a default, so callers never handle
 * JSONException.
 */
package com.melvilia.gamesdk.pro.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's answer: {"code":0,"msg":"...","data":{...}}, where code 0 means success. An
 * answer that is not JSON counts as a failure with code -1, its text as the message.
 */
public class ResponseParser {

    private static JSONObject parse(String response) {
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            // A non-JSON body such as "Bad Gateway" becomes an empty object, sending every getter
            // to its default.
            return new JSONObject();
        }
    }

    public static boolean isSuccess(String response) {
        // A missing code reads as -1, so success needs a code of 0.
        return parse(response).optInt("code", -1) == 0;
    }

    /**
     * The data object, or an empty one when the answer has none.
     */
    public static JSONObject getData(String response) {
        JSONObject data = parse(response).optJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    public static String getCode(String response) {
        return parse(response).optString("code", "-1");
    }

    public static String getMessage(String response) {
        // The fallback is the raw response, so "Bad Gateway" yields "Bad Gateway" as the message.
        return parse(response).optString("msg", response);
    }

    public static String getErrorMessage(String response) {
        // E.g. {"code":1,"msg":"unknown app_id"} gives "code = 1 msg = unknown app_id", and a
        // non-JSON "oops" gives "code = -1 msg = oops".
        return "code = " + getCode(response) + " msg = " + getMessage(response);
    }
}
