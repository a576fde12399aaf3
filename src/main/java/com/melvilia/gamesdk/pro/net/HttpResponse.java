/*
 * Plain holder for a response's status code, body and error streams, length and any exception.
 */
package com.melvilia.gamesdk.pro.net;

import java.io.InputStream;

public class HttpResponse {

    public int code;

    public InputStream stream;

    public InputStream errorStream;

    public long contentLength;

    public Exception exception;
}
