/*
 * Stub backend: the Find area. Posts with their comments, likes and collects, follows between
 * users, the featured feed, the community feeds, search (hot words and results), the shop list,
 * nearby people and another user's profile lists. Tables: posts, comments, likes, collects,
 * follows, banners, products, search_words, places (seed coordinates of users); it reads the
 * sheet music's music_* tables and the courses' teachers table for search and profile lists.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class Find {
    static final String[] MODULES = {"", "秀场", "日记", "求谱", "问答"};
    static final int COMMENT_PAGE = 10;

    private Find() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.on("getRecommend", r -> {
            JsonObject data = new JsonObject();
            data.add("banner", banners(db, "find"));
            List<JsonObject> posts = newest(db.table("posts"));
            data.add("recomList", featured(db, posts));
            posts.sort(Comparator.comparingInt((JsonObject p) -> -(likes(db, p) + comments(db, p).size())));
            data.add("hotData", featured(db, posts));
            return StubServer.ok(data);
        });
        s.on("listShow", r -> {
            String viewer = r.param("id");
            JsonArray out = new JsonArray();
            for (JsonObject post : newest(db.where("posts", p -> Store.text(p, "typeid").equals(r.param("type"))))) {
                JsonObject item = new JsonObject();
                item.add("info", postInfo(db, post, viewer));
                JsonObject author = userInfo(db, Store.text(post, "user_id"));
                author.addProperty("flag", follows(db, viewer, Store.text(post, "user_id")) ? "1" : "0");
                item.add("userinfo", author);
                out.add(item);
            }
            return StubServer.ok(out);
        });
        s.on("listShowAttention", r -> {
            String viewer = r.param("id");
            JsonArray out = new JsonArray();
            for (JsonObject post : newest(db.where("posts", p -> follows(db, viewer, Store.text(p, "user_id"))))) {
                JsonObject item = new JsonObject();
                item.add("postStar", postInfo(db, post, viewer));
                item.add("userinfo", userInfo(db, Store.text(post, "user_id")));
                out.add(item);
            }
            return StubServer.ok(out);
        });
        s.on("findPostDetail", r -> {
            JsonObject post = db.find("posts", "id", r.param("post_id"));
            if (post == null) return StubServer.fail("帖子不存在");
            post.addProperty("views", (long) number(post, "views") + 1);
            JsonObject data = new JsonObject();
            data.add("userInfo", userInfo(db, Store.text(post, "user_id")));
            data.add("info", postInfo(db, post, r.param("id")));
            return StubServer.ok(data);
        });
        s.on("findCommentList", r -> {
            JsonObject post = db.find("posts", "id", r.param("post_id"));
            if (post == null) return StubServer.fail("帖子不存在");
            List<JsonObject> all = comments(db, post);
            all.sort(Comparator.comparingInt((JsonObject c) -> -c.get("id").getAsInt()));
            int page = Math.max(1, (int) number(r.form, "page"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * COMMENT_PAGE; i < Math.min(all.size(), page * COMMENT_PAGE); i++) {
                JsonObject c = all.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.text(c, "id"));
                row.addProperty("content", Store.text(c, "content"));
                row.addProperty("create_time", Store.text(c, "create_time"));
                row.addProperty("is_self", Store.text(c, "user_id").equals(r.param("id")) ? "1" : "0");
                row.add("userinfo", userInfo(db, Store.text(c, "user_id")));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            // the app reads total as the number of pages
            data.addProperty("total", Math.max(1, (all.size() + COMMENT_PAGE - 1) / COMMENT_PAGE));
            data.add("comments", list);
            return StubServer.ok(data);
        });
        s.on("findPublishCom", r -> {
            if (db.find("posts", "id", r.param("post_id")) == null) return StubServer.fail("帖子不存在");
            if (db.find("users", "id", r.param("id")) == null) return StubServer.fail("请先登录");
            if (r.param("content").trim().isEmpty()) return StubServer.fail("评论内容不能为空！");
            JsonObject c = new JsonObject();
            c.addProperty("post_id", r.param("post_id"));
            c.addProperty("user_id", r.param("id"));
            c.addProperty("content", r.param("content"));
            c.addProperty("create_time", now());
            db.insert("comments", c);
            return StubServer.ok("评论成功", new JsonObject());
        });
        s.on("findDelComment", r -> {
            JsonObject c = db.find("comments", "id", r.param("com_id"));
            if (c == null || !Store.text(c, "post_id").equals(r.param("post_id"))) return StubServer.fail("评论不存在");
            if (!Store.text(c, "user_id").equals(r.param("id"))) return StubServer.fail("只能删除自己的评论");
            db.table("comments").remove(c);
            return StubServer.ok("删除成功", new JsonObject());
        });
        s.on("findPublishPost", r -> {
            if (db.find("users", "id", r.param("id")) == null) return StubServer.fail("请先登录");
            if (r.param("content").trim().isEmpty()) return StubServer.fail("请输入要发布的内容");
            String module = r.param("typeid");
            if (!module.matches("[1-4]")) return StubServer.fail("请选择发布的模块");
            String type = r.param("type");
            JsonObject post = new JsonObject();
            post.addProperty("user_id", r.param("id"));
            post.addProperty("typeid", module);
            post.addProperty("type", type);
            post.addProperty("title", r.param("title"));
            post.addProperty("content", r.param("content"));
            JsonArray images = new JsonArray();
            if (type.equals("1")) {
                for (String url : r.param("url").split(",")) {
                    if (!url.trim().isEmpty()) images.add(s.absolute(url));
                }
                if (images.size() == 0) return StubServer.fail("请选择图片");
            } else if (type.equals("2")) {
                if (r.param("url").isEmpty()) return StubServer.fail("请选择视频");
                post.addProperty("video_url", s.absolute(r.param("url")));
                post.addProperty("first_url", r.param("first_url"));
                if (!r.param("first_url").isEmpty()) images.add(r.param("first_url"));
            }
            post.add("img_url", images);
            post.addProperty("views", 0);
            post.addProperty("create_time", now());
            int id = db.insert("posts", post);
            JsonObject data = new JsonObject();
            data.addProperty("id", String.valueOf(id));
            return StubServer.ok("发布成功", data);
        });
        s.on("findDelPost", r -> {
            JsonObject post = db.find("posts", "id", r.param("post_id"));
            if (post == null) return StubServer.fail("帖子不存在");
            if (!Store.text(post, "user_id").equals(r.param("id"))) return StubServer.fail("只能删除自己的帖子");
            String id = Store.text(post, "id");
            db.table("posts").remove(post);
            for (String table : new String[]{"comments", "likes", "collects"}) {
                db.table(table).removeIf(row -> Store.text(row, "post_id").equals(id));
            }
            return StubServer.ok("删除成功", new JsonObject());
        });
        s.on("findClickhit", r -> toggle(db, "likes", r));
        s.on("findCollect", r -> toggle(db, "collects", r));
        s.on("findWatching", r -> {
            String viewer = r.param("id");
            String star = r.param("star_id");
            if (db.find("users", "id", viewer) == null) return StubServer.fail("请先登录");
            if (db.find("users", "id", star) == null) return StubServer.fail("用户不存在");
            if (viewer.equals(star)) return StubServer.fail("不能关注自己");
            // type is the state the app shows now: "0" not followed yet, so this follows
            db.table("follows").removeIf(f -> Store.text(f, "user_id").equals(viewer) && Store.text(f, "star_id").equals(star));
            if (r.param("type").equals("0")) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", viewer);
                f.addProperty("star_id", star);
                db.insert("follows", f);
                return StubServer.ok("关注成功", new JsonObject());
            }
            return StubServer.ok("已取消关注", new JsonObject());
        });
        s.on("searchHotSearch", r -> {
            List<JsonObject> words = new ArrayList<>(db.table("search_words"));
            words.sort(Comparator.comparingDouble((JsonObject w) -> -number(w, "count")));
            JsonArray list = new JsonArray();
            for (JsonObject w : words.subList(0, Math.min(10, words.size()))) {
                JsonObject row = new JsonObject();
                row.addProperty("name", Store.text(w, "name"));
                row.addProperty("id", Store.text(w, "id"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StubServer.ok(data);
        });
        s.on("searchSearchList", r -> {
            String key = r.param("searchContent").trim();
            if (key.isEmpty()) return StubServer.fail("请输入正确搜索内容");
            JsonObject word = db.find("search_words", "name", key);
            if (word == null) {
                word = new JsonObject();
                word.addProperty("name", key);
                word.addProperty("count", 0);
                db.insert("search_words", word);
            }
            word.addProperty("count", number(word, "count") + 1);
            switch (r.param("type")) {
                case "5": {
                    JsonArray out = new JsonArray();
                    for (JsonObject post : newest(db.where("posts", p -> contains(p, key, "title", "content")))) {
                        out.add(minePost(db, post, ""));
                    }
                    return StubServer.ok(out);
                }
                case "6": {
                    JsonArray out = new JsonArray();
                    for (JsonObject user : db.where("users", u -> contains(u, key, "nickname"))) {
                        JsonObject row = userInfo(db, Store.text(user, "id"));
                        row.addProperty("num", String.valueOf(db.where("posts", p -> Store.text(p, "user_id").equals(Store.text(user, "id"))).size()));
                        row.addProperty("createtime", Store.text(user, "createtime"));
                        out.add(row);
                    }
                    return StubServer.ok(out);
                }
                case "8": {
                    // approved lecturers (the courses' teachers table)
                    JsonArray list = new JsonArray();
                    for (JsonObject t : db.where("teachers", t -> Store.text(t, "status").equals("2") && contains(t, key, "name", "title"))) {
                        JsonObject row = new JsonObject();
                        for (String field : new String[]{"id", "user_id", "img_url", "name", "title"}) row.addProperty(field, Store.text(t, field));
                        list.add(row);
                    }
                    JsonObject data = new JsonObject();
                    data.add("list", list);
                    return StubServer.ok(data);
                }
                default: {
                    JsonObject data = new JsonObject();
                    data.add("collection", rowsContaining(db, "music_collections", key, "title", "name"));
                    data.add("singleData", rowsContaining(db, "music_singles", key, "title", "name"));
                    return StubServer.ok(data);
                }
            }
        });
        s.on("shopmall", r -> {
            JsonObject data = new JsonObject();
            data.add("banner", banners(db, "shop" + r.param("type")));
            JsonArray info = new JsonArray();
            for (JsonObject p : db.where("products", p -> Store.text(p, "type").equals(r.param("type")))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "name", "price", "img_url"}) row.addProperty(field, Store.text(p, field));
                info.add(row);
            }
            data.add("info", info);
            return StubServer.ok(data);
        });
        s.on("personalNearByPersonal", r -> {
            String viewer = r.param("user_id");
            if (r.param("id").isEmpty()) return StubServer.ok(nearby(db, viewer, r));
            JsonObject user = db.find("users", "id", r.param("id"));
            if (user == null) return StubServer.fail("用户不存在");
            String id = Store.text(user, "id");
            JsonObject info = userInfo(db, id);
            info.addProperty("gender", Store.text(user, "gender"));
            info.addProperty("flag", follows(db, viewer, id) ? 1 : 0);
            JsonObject data = new JsonObject();
            data.add("userInfo", info);
            data.addProperty("postNum", db.where("posts", p -> Store.text(p, "user_id").equals(id)).size());
            data.addProperty("musicNum", db.where("music_singles", m -> Store.text(m, "user_id").equals(id)).size());
            data.addProperty("collectNum", db.where("music_collects", m -> Store.text(m, "user_id").equals(id)).size());
            data.addProperty("starNum", db.where("follows", f -> Store.text(f, "user_id").equals(id)).size());
            data.addProperty("fansNum", db.where("follows", f -> Store.text(f, "star_id").equals(id)).size());
            return StubServer.ok(data);
        });
        s.on("personalModuleList", r -> {
            String viewer = r.param("user_id");
            String owner = r.param("id").isEmpty() ? viewer : r.param("id");
            JsonArray out = new JsonArray();
            switch (r.param("type")) {
                case "1":
                    for (JsonObject post : newest(db.where("posts", p -> Store.text(p, "user_id").equals(owner)))) {
                        out.add(minePost(db, post, viewer));
                    }
                    break;
                case "6":
                    for (JsonObject c : db.where("collects", c -> Store.text(c, "user_id").equals(owner))) {
                        JsonObject post = db.find("posts", "id", Store.text(c, "post_id"));
                        if (post != null) out.add(minePost(db, post, viewer));
                    }
                    break;
                case "4":
                case "5": {
                    boolean following = r.param("type").equals("4");
                    for (JsonObject f : db.where("follows", f -> Store.text(f, following ? "user_id" : "star_id").equals(owner))) {
                        String other = Store.text(f, following ? "star_id" : "user_id");
                        JsonObject row = userInfo(db, other);
                        row.addProperty("is_collect", follows(db, viewer, other) ? "1" : "0");
                        out.add(row);
                    }
                    break;
                }
                case "2":
                    return StubServer.ok(musicOf(db, "music_singles", owner));
                case "3":
                    return StubServer.ok(musicOf(db, "music_collects", owner));
                case "8":
                    return StubServer.ok(musicOf(db, "music_history", owner));
                case "7":
                    return StubServer.ok(Courses.viewedCourses(db, owner));
                default:
                    return StubServer.fail("类型错误");
            }
            return StubServer.ok(out);
        });
    }

    /** Likes or collects a post for the user when type (the state shown now) is "0", else undoes it. */
    private static StubServer.Reply toggle(Store db, String table, StubServer.Request r) {
        String user = r.param("id");
        String post = r.param("post_id");
        if (db.find("users", "id", user) == null) return StubServer.fail("请先登录");
        if (db.find("posts", "id", post) == null) return StubServer.fail("帖子不存在");
        db.table(table).removeIf(row -> Store.text(row, "user_id").equals(user) && Store.text(row, "post_id").equals(post));
        if (r.param("type").equals("0")) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user);
            row.addProperty("post_id", post);
            db.insert(table, row);
        }
        return StubServer.ok(new JsonObject());
    }

    /** The people who have a place, nearest first, except the viewer; distance from the sent place. */
    private static JsonArray nearby(Store db, String viewer, StubServer.Request r) {
        // without a sent place, the place the viewer last reported (findSetOption) or was seeded with
        double[] here = r.param("longitude").isEmpty() ? place(db, viewer) : new double[]{number(r.form, "longitude"), number(r.form, "latitude")};
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : db.table("users")) {
            String id = Store.text(user, "id");
            double[] there = place(db, id);
            if (id.equals(viewer) || there == null) continue;
            JsonObject row = userInfo(db, id);
            double meters = here == null ? 0 : meters(here[1], here[0], there[1], there[0]);
            row.addProperty("meters", meters);
            row.addProperty("distance", here == null ? "" : meters < 1000 ? Math.round(meters) + "m" : String.format("%.1fkm", meters / 1000));
            JsonObject place = db.find("places", "user_id", id);
            row.addProperty("is_vip", (int) number(user, "is_vip"));
            row.addProperty("level", Store.text(user, "level"));
            row.addProperty("bio", Store.text(user, "bio"));
            row.addProperty("logintime", place == null ? "" : Store.text(place, "logintime"));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(o -> o.get("meters").getAsDouble()));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            row.remove("meters");
            out.add(row);
        }
        return out;
    }

    /** {longitude, latitude} of a user: the reported place, else the seeded one, else null. */
    private static double[] place(Store db, String id) {
        JsonObject user = db.find("users", "id", id);
        JsonObject row = !Store.text(user, "longitude").isEmpty() ? user : db.find("places", "user_id", id);
        if (row == null || Store.text(row, "longitude").isEmpty()) return null;
        return new double[]{number(row, "longitude"), number(row, "latitude")};
    }

    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A post as the community feeds and the detail show it, with the viewer's like and collect. */
    static JsonObject postInfo(Store db, JsonObject post, String viewer) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"id", "type", "title", "content", "video_url", "first_url", "create_time", "views"}) {
            info.addProperty(field, Store.text(post, field));
        }
        info.add("img_url", post.has("img_url") ? post.get("img_url").deepCopy() : new JsonArray());
        info.addProperty("comments", String.valueOf(comments(db, post).size()));
        info.addProperty("hits", String.valueOf(likes(db, post)));
        info.addProperty("is_hits", has(db, "likes", viewer, post) ? "1" : "0");
        info.addProperty("collects", String.valueOf(db.where("collects", c -> same(c, post)).size()));
        info.addProperty("is_collect", has(db, "collects", viewer, post) ? "1" : "0");
        return info;
    }

    /** A post in the flat form of the personal and search lists. */
    static JsonObject minePost(Store db, JsonObject post, String viewer) {
        JsonObject row = postInfo(db, post, viewer);
        JsonObject author = userInfo(db, Store.text(post, "user_id"));
        row.addProperty("avatar", Store.text(author, "avatar"));
        row.addProperty("nickname", Store.text(author, "nickname"));
        int module = (int) number(post, "typeid");
        row.addProperty("typename", module > 0 && module < MODULES.length ? MODULES[module] : "");
        return row;
    }

    /** id, nickname and avatar of a user. */
    static JsonObject userInfo(Store db, String id) {
        JsonObject user = db.find("users", "id", id);
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("nickname", Store.text(user, "nickname"));
        info.addProperty("avatar", Store.text(user, "avatar"));
        return info;
    }

    static boolean follows(Store db, String user, String star) {
        return !db.where("follows", f -> Store.text(f, "user_id").equals(user) && Store.text(f, "star_id").equals(star)).isEmpty();
    }

    private static JsonArray featured(Store db, List<JsonObject> posts) {
        JsonArray out = new JsonArray();
        for (JsonObject post : posts.subList(0, Math.min(10, posts.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.text(post, "id"));
            String title = Store.text(post, "title");
            String content = Store.text(post, "content");
            row.addProperty("title", title.isEmpty() ? content.substring(0, Math.min(16, content.length())) : title);
            row.addProperty("desc", content);
            JsonArray images = post.has("img_url") ? post.getAsJsonArray("img_url") : new JsonArray();
            row.addProperty("header_url", images.size() > 0 ? images.get(0).getAsString() : Store.text(userInfo(db, Store.text(post, "user_id")), "avatar"));
            out.add(row);
        }
        return out;
    }

    private static JsonArray banners(Store db, String place) {
        JsonArray out = new JsonArray();
        for (JsonObject b : db.where("banners", b -> Store.text(b, "place").equals(place))) {
            JsonObject row = new JsonObject();
            row.addProperty("img_url", Store.text(b, "img_url"));
            out.add(row);
        }
        return out;
    }

    /** The rows of another area's table whose fields contain the key, as stored. */
    private static JsonArray rowsContaining(Store db, String table, String key, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject row : db.where(table, row -> contains(row, key, fields))) out.add(row.deepCopy());
        return out;
    }

    /** A user's rows of a score table (the sheet music's), each naming its score as kind_id. */
    private static JsonArray musicOf(Store db, String table, String user) {
        JsonArray out = new JsonArray();
        for (JsonObject row : db.where(table, row -> Store.text(row, "user_id").equals(user))) {
            JsonObject item = row.deepCopy();
            if (!item.has("kind_id")) item.addProperty("kind_id", Store.text(row, "id"));
            out.add(item);
        }
        return out;
    }

    private static boolean contains(JsonObject row, String key, String... fields) {
        for (String field : fields) {
            if (Store.text(row, field).contains(key)) return true;
        }
        return false;
    }

    private static List<JsonObject> newest(List<JsonObject> posts) {
        List<JsonObject> out = new ArrayList<>(posts);
        out.sort(Comparator.comparingInt((JsonObject p) -> -p.get("id").getAsInt()));
        return out;
    }

    private static List<JsonObject> comments(Store db, JsonObject post) {
        return db.where("comments", c -> same(c, post));
    }

    private static int likes(Store db, JsonObject post) {
        return db.where("likes", l -> same(l, post)).size();
    }

    private static boolean has(Store db, String table, String user, JsonObject post) {
        return !db.where(table, row -> same(row, post) && Store.text(row, "user_id").equals(user)).isEmpty();
    }

    private static boolean same(JsonObject row, JsonObject post) {
        return Store.text(row, "post_id").equals(Store.text(post, "id"));
    }

    private static double number(JsonObject row, String field) {
        String text = Store.text(row, field);
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double number(java.util.Map<String, String> form, String field) {
        String text = form.get(field);
        try {
            return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
