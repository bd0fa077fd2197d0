/*
 * Stub backend: a plain stand-in for WeChat's sign-in service (api.weixin.qq.com), which can't be
 * had here. Its WeChat users are the wx_users table. authorize() gives the authorisation code that
 * the WeChat app hands the signing-in app; GET sns/oauth2/access_token trades it for an access
 * token (wx_tokens), and GET sns/userinfo answers the user's nickname, sex and headimgurl, in
 * WeChat's own reply format ({"errcode","errmsg"} on a mistake).
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WeChat {
    private WeChat() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.context("/sns/", exchange -> {
            Map<String, String> q = query(exchange);
            JsonObject reply;
            synchronized (db) {
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/sns/oauth2/access_token")) {
                    reply = accessToken(db, q);
                } else if (path.equals("/sns/userinfo")) {
                    reply = userInfo(db, q);
                } else {
                    reply = error(40066, "invalid url");
                }
            }
            System.out.println("[stub] WeChat " + exchange.getRequestURI().getPath() + " -> " + reply);
            byte[] body = StubServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** The authorisation code for the WeChat user with this openid, as the WeChat app gets it. */
    public static String authorize(Store db, String openid) {
        synchronized (db) {
            JsonObject row = new JsonObject();
            row.addProperty("code", UUID.randomUUID().toString().replace("-", ""));
            row.addProperty("openid", openid);
            db.table("wx_codes").add(row);
            return Store.text(row, "code");
        }
    }

    private static JsonObject accessToken(Store db, Map<String, String> q) {
        JsonObject code = db.find("wx_codes", "code", q.getOrDefault("code", ""));
        if (code == null) return error(40029, "invalid code");
        db.table("wx_codes").remove(code);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString());
        token.addProperty("expires_in", 7200);
        token.addProperty("refresh_token", UUID.randomUUID().toString());
        token.addProperty("openid", Store.text(code, "openid"));
        token.addProperty("scope", "snsapi_userinfo");
        db.table("wx_tokens").add(token);
        return token;
    }

    private static JsonObject userInfo(Store db, Map<String, String> q) {
        JsonObject token = db.find("wx_tokens", "access_token", q.getOrDefault("access_token", ""));
        if (token == null || !Store.text(token, "openid").equals(q.get("openid"))) return error(40001, "invalid credential");
        JsonObject user = db.find("wx_users", "openid", q.get("openid"));
        if (user == null) return error(46004, "not existing user");
        return user.deepCopy();
    }

    private static JsonObject error(int code, String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("errcode", code);
        e.addProperty("errmsg", msg);
        return e;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }
}
