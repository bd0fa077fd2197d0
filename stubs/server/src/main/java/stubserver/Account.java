/*
 * Stub backend: sign-in and the account's own data (users table): SMS codes (sms_codes, each
 * printed to the console in place of a text message), registering, resetting and changing the
 * password, binding another phone, WeChat sign-in, the profile, feedback (opinions), destroying
 * the account, and the service terms and privacy policy (notices).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

final class Account {
    private static final SecureRandom RANDOM = new SecureRandom();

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
        s.on("sendCode", r -> {
            String mobile = r.param("mobile").trim();
            if (!mobile.matches("1\\d{10}")) return StubServer.fail("手机号格式不正确");
            db.table("sms_codes").removeIf(c -> Store.text(c, "mobile").equals(mobile));
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject row = new JsonObject();
            row.addProperty("mobile", mobile);
            row.addProperty("code", code);
            db.table("sms_codes").add(row);
            System.out.println("[stub] SMS to " + mobile + ": 验证码 " + code);
            return StubServer.ok("验证码已发送", new JsonObject());
        });
        s.on("RegisterU", r -> {
            String mobile = r.param("mobile").trim();
            if (db.find("users", "mobile", mobile) != null) return StubServer.fail("该手机号已注册");
            String wrong = checkCode(db, mobile, r.param("captcha"));
            if (wrong != null) return StubServer.fail(wrong);
            if (r.param("password").length() < 6) return StubServer.fail("请输入6-12位密码");
            JsonObject user = new JsonObject();
            user.addProperty("mobile", mobile);
            user.addProperty("password", r.param("password"));
            user.addProperty("nickname", "琴友" + mobile.substring(7));
            user.addProperty("gender", "1");
            user.addProperty("avatar", "");
            user.addProperty("bio", "");
            user.addProperty("level", 1);
            user.addProperty("is_vip", 0);
            JsonObject data = new JsonObject();
            data.addProperty("id", db.insert("users", user));
            return StubServer.ok("注册成功", data);
        });
        s.on("forgetPwd", r -> {
            JsonObject user = db.find("users", "mobile", r.param("mobile").trim());
            if (user == null) return StubServer.fail("账号不存在");
            String wrong = checkCode(db, Store.text(user, "mobile"), r.param("captcha"));
            if (wrong != null) return StubServer.fail(wrong);
            if (r.param("password").length() < 6) return StubServer.fail("请输入6-12位密码");
            user.addProperty("password", r.param("password"));
            return StubServer.ok("密码修改成功", new JsonObject());
        });
        s.on("loginChangeMobile", r -> {
            JsonObject user = db.find("users", "id", r.param("id"));
            if (user == null) return StubServer.fail("用户不存在");
            String mobile = r.param("mobile").trim();
            JsonObject other = db.find("users", "mobile", mobile);
            if (other != null && other != user) return StubServer.fail("该手机号已被绑定");
            String wrong = checkCode(db, mobile, r.param("captcha"));
            if (wrong != null) return StubServer.fail(wrong);
            user.addProperty("mobile", mobile);
            return StubServer.ok("绑定成功", new JsonObject());
        });
        s.on("loginWeChatLogin", r -> {
            String openid = r.param("openid");
            if (openid.isEmpty()) return StubServer.fail("微信登录失败");
            JsonObject user = db.find("users", "wx_openid", openid);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("mobile", "");
                user.addProperty("password", "");
                user.addProperty("nickname", r.param("nickname"));
                // WeChat's sex is 1 male, 2 female, 0 unknown; the app's gender "0" is female.
                user.addProperty("gender", "2".equals(r.param("gender")) ? "0" : "1");
                user.addProperty("avatar", r.param("avatar"));
                user.addProperty("bio", "");
                user.addProperty("level", 1);
                user.addProperty("is_vip", 0);
                user.addProperty("wx_openid", openid);
                db.insert("users", user);
            }
            return StubServer.ok("登录成功", signIn(user));
        });
        s.on("personaleditPerson", r -> {
            JsonObject user = db.find("users", "id", r.param("user_id"));
            if (user == null) return StubServer.fail("用户不存在");
            if (r.param("nickname").trim().isEmpty()) return StubServer.fail("昵称不能为空");
            user.addProperty("nickname", r.param("nickname").trim());
            user.addProperty("gender", r.param("gender"));
            user.addProperty("avatar", s.absolute(r.param("avatar")));
            return StubServer.ok("保存成功", new JsonObject());
        });
        s.on("InsertOpinion", r -> {
            if (db.find("users", "id", r.param("id")) == null) return StubServer.fail("用户不存在");
            if (r.param("content").trim().isEmpty()) return StubServer.fail("意见与建议内容不能为空");
            JsonObject row = new JsonObject();
            row.addProperty("user_id", r.param("id"));
            row.addProperty("content", r.param("content"));
            row.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            db.insert("opinions", row);
            return StubServer.ok("提交成功，感谢您的反馈", new JsonObject());
        });
        s.on("InsertDestoryUser", r -> {
            JsonObject user = db.find("users", "id", r.param("user_id"));
            if (user == null) return StubServer.fail("用户不存在");
            db.table("users").remove(user);
            return StubServer.ok("账户已注销", new JsonObject());
        });
        s.on("vipNoticeList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject notice : db.table("notices")) list.add(notice.deepCopy());
            return StubServer.ok(list);
        });
    }

    /** Null when the code is the one last sent to the phone (it is used up), else what is wrong. */
    static String checkCode(Store db, String mobile, String code) {
        for (JsonObject row : db.table("sms_codes")) {
            if (Store.text(row, "mobile").equals(mobile) && Store.text(row, "code").equals(code.trim())) {
                db.table("sms_codes").remove(row);
                return null;
            }
        }
        return "验证码错误";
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
