/*
 * Stub backend: the My tab's messages and collections: notices, comments and likes on the user's
 * posts (the Find area's posts, comments and likes tables), collected shops and goods (shops, and
 * the Find area's products), and the group-chat contacts and groups. Tables: notices, shops,
 * shop_collects (type "1" a shop, "2" a product), groups.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Messages {
    private Messages() {
    }

    static void register(StubServer s) {
        Store db = s.store;

        s.on("personalPersonMessage", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : newestFirst(db.where("notices", n -> Store.text(n, "user_id").equals(r.param("user_id"))))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.text(n, "id"));
                row.addProperty("content", Store.text(n, "content"));
                row.addProperty("create_time", Store.text(n, "create_time"));
                row.addProperty("is_read", n.get("is_read").getAsInt());
                out.add(row);
            }
            return StubServer.ok(out);
        });
        s.on("personalPersonClickMessage", r -> {
            JsonObject notice = db.find("notices", "id", r.param("id"));
            if (notice == null || !Store.text(notice, "user_id").equals(r.param("user_id"))) return StubServer.fail("通知不存在");
            notice.addProperty("is_read", 1);
            return StubServer.ok("已读", notice);
        });

        s.on("personalPersonMyComments", r -> {
            String me = r.param("user_id");
            if (db.find("users", "id", me) == null) return StubServer.fail("请先登录");
            JsonArray comments = new JsonArray();
            JsonArray hits = new JsonArray();
            for (JsonObject post : db.where("posts", p -> Store.text(p, "user_id").equals(me))) {
                String postId = Store.text(post, "id");
                for (JsonObject c : newestFirst(db.where("comments", c -> Store.text(c, "post_id").equals(postId) && !Store.text(c, "user_id").equals(me)))) {
                    comments.add(one(reaction(db, c, Store.text(c, "content"))));
                }
                for (JsonObject l : db.where("likes", l -> Store.text(l, "post_id").equals(postId) && !Store.text(l, "user_id").equals(me))) {
                    String title = Store.text(post, "title").isEmpty() ? Store.text(post, "content") : Store.text(post, "title");
                    hits.add(one(reaction(db, l, "赞了你的帖子《" + title + "》")));
                }
            }
            JsonObject data = new JsonObject();
            data.add("comments", comments);
            data.add("hits", hits);
            return StubServer.ok(data);
        });

        s.on("personalMyCollection", r -> {
            String me = r.param("user_id");
            String type = r.param("type");
            if (!type.equals("1") && !type.equals("2")) return StubServer.fail("类型错误");
            JsonArray out = new JsonArray();
            for (JsonObject c : db.where("shop_collects", c -> Store.text(c, "user_id").equals(me) && Store.text(c, "type").equals(type))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.text(c, "id"));
                if (type.equals("1")) {
                    JsonObject shop = db.find("shops", "id", Store.text(c, "target_id"));
                    if (shop == null) continue;
                    row.addProperty("bus_id", Store.text(shop, "id"));
                    row.addProperty("bus_name", Store.text(shop, "bus_name"));
                    row.addProperty("img_url", Store.text(shop, "img_url"));
                } else {
                    JsonObject product = db.find("products", "id", Store.text(c, "target_id"));
                    if (product == null) continue;
                    row.addProperty("product_id", Store.text(product, "id"));
                    row.addProperty("name", Store.text(product, "name"));
                    row.addProperty("price", Store.text(product, "price"));
                    row.addProperty("img_url", Store.text(product, "img_url"));
                }
                out.add(row);
            }
            return StubServer.ok(out);
        });
        s.on("personalDeleteCollection", r -> {
            JsonObject c = db.find("shop_collects", "id", r.param("id"));
            if (c == null || !Store.text(c, "user_id").equals(r.param("user_id"))) return StubServer.fail("收藏不存在");
            db.table("shop_collects").remove(c);
            return StubServer.ok("已取消收藏", new JsonObject());
        });

        s.on("getall", r -> {
            JsonObject me = byToken(db, r.param("token"));
            if (me == null) return StubServer.fail("请先登录");
            JsonArray out = new JsonArray();
            for (JsonObject u : db.table("users")) {
                if (u.get("id").getAsInt() == me.get("id").getAsInt()) continue;
                out.add(contact(u));
            }
            return StubServer.one("成功", out);
        });
        s.on("creategroup", r -> {
            JsonObject me = byToken(db, r.param("token"));
            if (me == null) return StubServer.fail("请先登录");
            Set<String> members = new LinkedHashSet<>();
            members.add(Store.text(me, "id"));
            List<String> picked = users(db, r.param("uids"));
            if (picked == null) return StubServer.fail("成员不存在");
            members.addAll(picked);
            if (members.size() < 2) return StubServer.fail("请选择群组成员");
            List<String> names = new ArrayList<>();
            for (String id : members) names.add(Store.text(db.find("users", "id", id), "nickname"));
            JsonObject group = new JsonObject();
            group.addProperty("name", String.join("、", names));
            group.addProperty("owner_id", Store.text(me, "id"));
            group.addProperty("members", String.join(",", members));
            int id = db.insert("groups", group);
            JsonObject out = new JsonObject();
            out.addProperty("id", String.valueOf(id));
            out.addProperty("name", Store.text(group, "name"));
            return StubServer.one("创建成功", out);
        });
        s.on("joingroup", r -> {
            JsonObject me = byToken(db, r.param("token"));
            if (me == null) return StubServer.fail("请先登录");
            JsonObject group = db.find("groups", "id", r.param("group_id"));
            if (group == null) return StubServer.fail("群组不存在");
            Set<String> members = new LinkedHashSet<>(split(Store.text(group, "members")));
            if (!members.contains(Store.text(me, "id"))) return StubServer.fail("你不在该群组中");
            List<String> picked = users(db, r.param("members"));
            if (picked == null) return StubServer.fail("成员不存在");
            if (!members.addAll(picked)) return StubServer.fail("所选成员已在群组中");
            group.addProperty("members", String.join(",", members));
            return StubServer.one("添加成功", "");
        });
    }

    /** Who reacted (nickname, avatar), what (content) and when, from a comment or like row. */
    private static JsonObject reaction(Store db, JsonObject row, String content) {
        JsonObject user = db.find("users", "id", Store.text(row, "user_id"));
        JsonObject out = new JsonObject();
        out.addProperty("nickname", Store.text(user, "nickname"));
        out.addProperty("avatar", Store.text(user, "avatar"));
        out.addProperty("content", content);
        out.addProperty("create_time", Store.text(row, "create_time"));
        return out;
    }

    private static JsonArray one(JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    /** The signed-in user whose token this is, or null. */
    static JsonObject byToken(Store db, String token) {
        return token.isEmpty() ? null : db.find("users", "token", token);
    }

    /** A user as a chat contact: id (a number), nickname and avatar. */
    static JsonObject contact(JsonObject user) {
        JsonObject c = new JsonObject();
        c.addProperty("id", user.get("id").getAsInt());
        c.addProperty("nickname", Store.text(user, "nickname"));
        c.addProperty("avatar", Store.text(user, "avatar"));
        return c;
    }

    /** The ids of "12,7," that are users, or null when one is not. */
    private static List<String> users(Store db, String ids) {
        List<String> out = new ArrayList<>();
        for (String id : split(ids)) {
            if (db.find("users", "id", id) == null) return null;
            out.add(id);
        }
        return out;
    }

    private static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) out.add(id.trim());
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort((a, b) -> Store.text(b, "create_time").compareTo(Store.text(a, "create_time")));
        return rows;
    }
}
