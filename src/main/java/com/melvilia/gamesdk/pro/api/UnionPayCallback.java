/*
 * Payment result callback. Failure codes arrive as strings, and an int code from an HttpCallback
 * failure is turned into its decimal text.
 */
package com.melvilia.gamesdk.pro.api;

public interface UnionPayCallback {
    void onPaySuccess(PayResult result);

    void onPayFailure(String code, String error);
}
