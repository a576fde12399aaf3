/*
 * Result callback for HTTP work: success carries the response, failure carries a status code and a
 * message.
 */
package com.melvilia.gamesdk.pro.net;

public interface HttpCallback<T> {
    void onSuccess(T response);

    /**
     * @param code the HTTP status code, or -1 when no answer came
     */
    void onFailure(int code, String msg);

    /**
     * The callback HttpSender answers: the body of the response as a string.
     */
    abstract class ResponseHandler implements HttpCallback<String> {
    }
}
