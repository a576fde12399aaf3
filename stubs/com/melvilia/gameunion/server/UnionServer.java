// Stand-in for the union server (it cannot be had here): a small HTTP server on 127.0.0.1, on a
// port picked at start, serving one app id. The app reaches it once ApiUrls.baseUrl is set to
// url(). It reads the "params" form field, reverses ParamEncoder and answers the paths in ApiUrls
// from what it was sent: {"code":0,"msg":"ok","data":{...}}, or a non-zero code and a message.
package com.melvilia.gameunion.server;

import com.melvilia.gamesdk.pro.net.ApiUrls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class UnionServer {
    private final String appId;
    private final HttpServer server;
    /** The users it issued, by union user id. */
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(10000);

    private UnionServer(String appId) throws IOException {
        this.appId = appId;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static UnionServer start(String appId) throws IOException {
        return new UnionServer(appId);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String params = "";
        for (String pair : form.split("&")) {
            if (pair.startsWith("params=")) params = URLDecoder.decode(pair.substring(7), "UTF-8");
        }
        JSONObject answer;
        try {
            JSONObject request = new JSONObject(new String(Base64.getDecoder().decode(params), StandardCharsets.UTF_8));
            answer = answer(exchange.getRequestURI().getPath().substring(1), request);
        } catch (JSONException | IllegalArgumentException e) {
            answer = error(400, "bad params: " + e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, JSONObject request) throws JSONException {
        if (!appId.equals(request.optString("app_id"))) return error(1, "unknown app_id");
        if (path.equals(ApiUrls.initPath)) return ok(new JSONObject().put("app_id", appId));
        if (path.equals(ApiUrls.userInfoPath)) {
            if (missing(request, "user_id") || missing(request, "access_token")) return error(2, "user_id and access_token needed");
            String userId = "u" + ids.incrementAndGet();
            JSONObject user = new JSONObject().put("user_id", userId)
                    .put("player_token", UUID.randomUUID().toString())
                    .put("username", missing(request, "username") ? request.getString("user_id") : request.getString("username"))
                    .put("roles", new JSONArray());
            users.put(userId, user);
            return ok(user);
        }
        JSONObject user = missing(request, "user_id") ? null : users.get(request.getString("user_id"));
        if (user == null) return error(3, "not logged in");
        if (path.equals(ApiUrls.payPath)) {
            if (request.optLong("amount") <= 0) return error(4, "amount needed");
            return ok(new JSONObject().put("order_id", "o" + ids.incrementAndGet()).put("order_amount", request.getLong("amount")));
        }
        if (path.equals(ApiUrls.rolePath)) {
            if (missing(request, "role_id")) return error(5, "role_id needed");
            user.getJSONArray("roles").put(request);
            return ok(new JSONObject());
        }
        if (path.equals(ApiUrls.accountInfoPath)) return ok(user);
        return error(404, "unknown path " + path);
    }

    private static boolean missing(JSONObject request, String key) {
        return request.isNull(key) || request.optString(key).isEmpty();
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", data);
    }

    private static JSONObject error(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
