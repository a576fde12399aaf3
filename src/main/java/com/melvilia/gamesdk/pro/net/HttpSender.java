/*
 * Runs each request on a new thread named HttpSender. post form-encodes the map, sends it, and
 * fills the shared holder with the status code or the IOException. The outcome is then posted to
 * the main looper, where send picks one callback: an exception gives onFailure(-1, its message), a
 * 2xx code gives onSuccess(body), and any other code gives onFailure(code, body). The handler
 * therefore runs on the main thread, not on the caller's.
 */
package com.melvilia.gamesdk.pro.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends a form-encoded POST off the main thread and answers the handler on the main looper.
 */
public class HttpSender {
    /**
     * Applied to connect and to read separately, so a stalled exchange can wait this long in each
     * phase before an IOException.
     */
    private static final int TIMEOUT_MS = 15000;

    public static void send(final String url, final Map<String, String> params, final HttpCallback.ResponseHandler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = new HttpResponse();
                // Stays null when post throws; the exception branch below then wins, so null never
                // reaches onSuccess.
                String body = null;
                try {
                    body = post(url, params, response);
                } catch (IOException e) {
                    response.exception = e;
                }
                final String result = body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.exception != null) {
                            // A malformed URL also lands here, as MalformedURLException is an
                            // IOException; String.valueOf turns a null message into "null".
                            handler.onFailure(-1, String.valueOf(response.exception.getMessage()));
                        } else if (response.code >= 200 && response.code < 300) {
                            handler.onSuccess(result);
                        } else {
                            handler.onFailure(response.code, result);
                        }
                    }
                });
            }
        }, "HttpSender").start();
    }

    /**
     * Fills the holder and returns the body that came, or the error body on a non-2xx code.
     */
    private static String post(String url, Map<String, String> params, HttpResponse response) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            // Example: {a="x y", b=null} becomes "a=x+y&b=", since URLEncoder turns spaces into +
            // and null values are sent empty; pair order follows the map's iteration order.
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        // Encoded before connecting because the fixed-length mode below needs the exact byte count
        // up front.
        byte[] data = form.toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Sends a Content-Length of data.length with no chunking, so exactly that many bytes
            // must be written.
            connection.setFixedLengthStreamingMode(data.length);
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
            // Blocks until the status line arrives, bounded by the read timeout.
            response.code = connection.getResponseCode();
            if (response.code >= 200 && response.code < 300) {
                return read(connection.getInputStream());
            }
            InputStream error = connection.getErrorStream();
            // An error response may have no body stream; the status text, such as "Not Found", is
            // then used as the message.
            return error == null ? connection.getResponseMessage() : read(error);
        } finally {
            // Runs on every path, including a failed read, so the connection is released.
            connection.disconnect();
        }
    }

    /**
     * Reads to the end in 4096-byte chunks and decodes all the bytes as UTF-8 at once, so a
     * multi-byte character split across chunks still decodes; the finally closes the stream on
     * every path.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
