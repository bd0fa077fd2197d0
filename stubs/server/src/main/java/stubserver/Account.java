/*
 * Stub backend: sign-in and the account's own data (users table).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

final class Account {
    private Account() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.on("loginPwd", r -> {
            JsonObject user = db.find("users", "mobile", r.param("account").trim());
            if (user == null) return StubServer.fail("账号不存在");
            if (!Store.text(user, "password").equals(r.param("password"))) return StubServer.fail("密码错误");
            return StubServer.ok("登录成功", signIn(user));
        });
        s.on("findSetOption", r -> {
            JsonObject user = db.find("users", "id", r.param("id"));
            if (user == null) return StubServer.fail("用户不存在");
            user.addProperty("longitude", r.param("longitude"));
            user.addProperty("latitude", r.param("latitude"));
            return StubServer.ok("位置已更新", new JsonObject());
        });
    }

    /** Issues the user a new token and returns the user as the app stores it. */
    static JsonObject signIn(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject rong = new JsonObject();
        rong.addProperty("token", "rong-" + Store.text(user, "id"));
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.add("rongYun", rong);
        return out;
    }
}
