/*
 * Turns a field map into JSON and encodes it with ParamEncoder. It sends the result as the single
 * form field "params" through HttpSender to the path resolved by ApiUrls.buildUrl, then relays
 * success or failure to the caller's callback.
 */
package com.melvilia.gamesdk.pro.net;

import java.util.HashMap;
import java.util.Map;

import com.melvilia.gamesdk.pro.util.ParamEncoder;

import org.json.JSONObject;

public class PostRequest {

    public static void postRequest(String path, Map<String, String> data, final HttpCallback<String> callback) {
        JSONObject json = new JSONObject(data);
        String param = ParamEncoder.encode(json.toString());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("params", param);
        String requestUrl=ApiUrls.buildUrl(path);
        HttpSender.send(requestUrl, params, new HttpCallback.ResponseHandler() {

            @Override
            public void onSuccess(String response) {
                // The callback is optional; with null, the response is dropped on both paths.
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) callback.onFailure(code, msg);
            }
        });
    }
}
