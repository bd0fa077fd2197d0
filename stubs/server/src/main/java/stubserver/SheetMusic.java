/*
 * Stub backend: the sheet-music library. Second-level categories (music_categories; type 0 rows,
 * such as the musicians tab 84, belong to every first-level type), collections
 * (music_collections), single scores (music_singles), musicians and their sections, comments,
 * collects (music_collection_collects; music_collects for single scores) and each user's score
 * browsing history (music_history, newest first). Collect and history rows of a score carry its
 * list fields and kind_id, as the personal score lists (personalModuleList, Find) return them.
 * Counters (collects, comments) are counted from the rows; views go up on each detail request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Registers the sheet-music actions on the StubServer. Each handler reads its request parameters,
 * filters and changes the rows of the shared Store in place, and returns StubServer.ok or
 * StubServer.fail. Lists are sorted by views, highest first, and cut into pages of PAGE rows by
 * page(). An empty page parameter counts as page 1, and pages() rounds up, so 13 rows give 3
 * pages. The collect handler removes the user's collect row when is_collect is "1" and otherwise
 * adds one only if none exists, so repeating a request leaves one row. Opening a single score as a
 * known user first removes that user's earlier history row for it, then puts a new row at the head
 * of music_history.
 */
final class SheetMusic {
    /** The second-level category whose page is the musicians grid. */
    static final String MUSICIANS = "84";
    /** Rows per page of every paged list. */
    static final int PAGE = 6;
    /** Hot collections on a category page, and musicians per section of the grid. */
    static final int HOT = 6;

    private SheetMusic() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.on("musicGetSecondList", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> rows = db.where("music_categories", c -> Store.text(c, "type").equals(r.param("type")) || Store.text(c, "type").equals("0"));
            rows.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
            for (JsonObject c : rows) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.get("id").getAsInt());
                o.addProperty("name", Store.text(c, "name"));
                out.add(o);
            }
            return StubServer.ok(out);
        });
        s.on("pukuHome", r -> {
            JsonObject out = new JsonObject();
            if (r.param("child_type").equals(MUSICIANS)) {
                JsonArray sections = new JsonArray();
                for (JsonObject section : db.table("music_musician_types")) {
                    List<JsonObject> musicians = musicians(db, r.param("type"), Store.text(section, "id"));
                    if (musicians.isEmpty()) continue;
                    JsonArray data = new JsonArray();
                    for (JsonObject m : musicians.subList(0, Math.min(HOT, musicians.size()))) {
                        JsonObject o = musician(m);
                        o.addProperty("musical_type", Store.text(m, "musical_type"));
                        data.add(o);
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("name", Store.text(section, "name"));
                    o.add("data", data);
                    sections.add(o);
                }
                out.add("singleData", sections);
                return StubServer.ok(out);
            }
            List<JsonObject> collections = collections(db, r.param("type"), r.param("child_type"));
            JsonArray hot = new JsonArray();
            for (JsonObject c : collections.subList(0, Math.min(HOT, collections.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.text(c, "id"));
                o.addProperty("title", Store.text(c, "title"));
                o.addProperty("name", Store.text(c, "name"));
                o.addProperty("img_url", Store.text(c, "img_url"));
                hot.add(o);
            }
            JsonArray singles = new JsonArray();
            for (JsonObject score : byViews(db.where("music_singles", x -> inCategory(x, r.param("type"), r.param("child_type"))))) {
                singles.add(single(score));
            }
            out.add("collection", hot);
            out.add("singleData", singles);
            return StubServer.ok(out);
        });
        s.on("pukuHotCollectionMore", r -> {
            int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
            JsonObject out = new JsonObject();
            JsonArray rows = new JsonArray();
            List<JsonObject> all;
            if (r.param("child_type").equals(MUSICIANS)) {
                all = musicians(db, r.param("type"), r.param("musician_type"));
                for (JsonObject m : page(all, page)) rows.add(musician(m));
            } else {
                all = collections(db, r.param("type"), r.param("child_type"));
                for (JsonObject c : page(all, page)) rows.add(collectionInfo(db, c, r.param("user_id")));
            }
            out.addProperty("total", pages(all.size()));
            out.add("collection", rows);
            return StubServer.ok(out);
        });
        s.on("pukuHotMusicCollect", r -> {
            if (user(db, r) == null) return StubServer.fail("请先登录");
            String kindType = r.param("type");
            if (kind(db, kindType, r.param("id")) == null) return StubServer.fail(kindType.equals("1") ? "合集不存在" : "曲谱不存在");
            JsonObject collect = collect(db, r.param("user_id"), kindType, r.param("id"));
            if (r.param("is_collect").equals("1")) {
                if (collect != null) db.table(collects(kindType)).remove(collect);
                return StubServer.ok("已取消收藏", new JsonObject());
            }
            if (collect == null) {
                JsonObject row = kindType.equals("2") ? single(kind(db, kindType, r.param("id"))) : new JsonObject();
                row.addProperty("user_id", Integer.parseInt(r.param("user_id")));
                row.addProperty("kind_id", Integer.parseInt(r.param("id")));
                db.insert(collects(kindType), row);
            }
            return StubServer.ok("收藏成功", new JsonObject());
        });
        s.on("musicCollectionDetail", r -> {
            JsonObject c = db.find("music_collections", "id", r.param("id"));
            if (c == null) return StubServer.fail("合集不存在");
            c.addProperty("views", c.get("views").getAsInt() + 1);
            JsonArray singles = new JsonArray();
            for (JsonObject score : db.where("music_singles", x -> Store.text(x, "collection_id").equals(r.param("id")))) {
                singles.add(single(score));
            }
            JsonObject out = new JsonObject();
            out.add("collectionInfo", collectionInfo(db, c, r.param("user_id")));
            out.add("singleList", singles);
            return StubServer.ok(out);
        });
        s.on("musicCollectionGetCommentsList", r -> {
            int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
            List<JsonObject> all = comments(db, r.param("type"), r.param("kind_id"));
            all.sort(Comparator.comparingInt((JsonObject c) -> c.get("id").getAsInt()).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject c : page(all, page)) {
                JsonObject author = db.find("users", "id", Store.text(c, "user_id"));
                JsonObject userinfo = new JsonObject();
                userinfo.addProperty("avatar", Store.text(author, "avatar"));
                userinfo.addProperty("nickname", Store.text(author, "nickname"));
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.text(c, "id"));
                o.addProperty("content", Store.text(c, "content"));
                o.addProperty("create_time", Store.text(c, "create_time"));
                o.addProperty("is_self", Store.text(c, "user_id").equals(r.param("user_id")) ? "1" : "0");
                o.add("userinfo", userinfo);
                rows.add(o);
            }
            JsonObject out = new JsonObject();
            out.addProperty("total", String.valueOf(pages(all.size())));
            out.add("commentList", rows);
            return StubServer.ok(out);
        });
        s.on("musicCollectionAddComment", r -> {
            if (user(db, r) == null) return StubServer.fail("请先登录");
            if (r.param("content").trim().isEmpty()) return StubServer.fail("评论内容不能为空");
            String kindType = r.param("type");
            if (kind(db, kindType, r.param("kind_id")) == null) return StubServer.fail(kindType.equals("1") ? "合集不存在" : "曲谱不存在");
            JsonObject row = new JsonObject();
            row.addProperty("kind_type", Integer.parseInt(kindType));
            row.addProperty("kind_id", Integer.parseInt(r.param("kind_id")));
            row.addProperty("musical_id", r.param("musical_id"));
            row.addProperty("user_id", Integer.parseInt(r.param("user_id")));
            row.addProperty("content", r.param("content"));
            row.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            db.insert("music_comments", row);
            return StubServer.ok("评论成功", new JsonObject());
        });
        s.on("musicCollectionDelComment", r -> {
            JsonObject c = db.find("music_comments", "id", r.param("id"));
            if (c == null) return StubServer.fail("评论不存在");
            if (!Store.text(c, "user_id").equals(r.param("user_id"))) return StubServer.fail("只能删除自己的评论");
            db.table("music_comments").remove(c);
            return StubServer.ok("删除成功", new JsonObject());
        });
        s.on("musicSingleDetail", r -> {
            JsonObject score = db.find("music_singles", "id", r.param("id"));
            if (score == null) return StubServer.fail("曲谱不存在");
            score.addProperty("views", score.get("views").getAsInt() + 1);
            if (user(db, r) != null) {
                List<JsonObject> history = db.table("music_history");
                history.removeIf(h -> Store.text(h, "user_id").equals(r.param("user_id")) && Store.text(h, "kind_id").equals(r.param("id")));
                JsonObject row = single(score);
                row.addProperty("user_id", Integer.parseInt(r.param("user_id")));
                row.addProperty("kind_id", Integer.parseInt(r.param("id")));
                db.insert("music_history", row);
                history.remove(row);
                history.add(0, row);
            }
            JsonObject info = single(score);
            info.addProperty("collects", String.valueOf(collects(db, "2", r.param("id"))));
            info.addProperty("comments", String.valueOf(comments(db, "2", r.param("id")).size()));
            info.addProperty("create_time", Store.text(score, "create_time"));
            info.addProperty("is_collect", collect(db, r.param("user_id"), "2", r.param("id")) == null ? "0" : "1");
            JsonObject userinfo = new JsonObject();
            userinfo.addProperty("nickname", Store.text(db.find("users", "id", Store.text(score, "user_id")), "nickname"));
            info.add("userinfo", userinfo);
            JsonObject c = db.find("music_collections", "id", Store.text(score, "collection_id"));
            if (c == null) {
                info.add("collection", JsonNull.INSTANCE);
            } else {
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.text(c, "id"));
                o.addProperty("title", Store.text(c, "title"));
                o.addProperty("musical_desc", Store.text(c, "musical_desc"));
                o.addProperty("img_url", Store.text(c, "img_url"));
                info.add("collection", o);
            }
            JsonArray relation = new JsonArray();
            for (JsonObject other : byViews(db.where("music_singles", x -> x != score
                    && inCategory(x, Store.text(score, "type"), Store.text(score, "child_type"))))) {
                relation.add(single(other));
            }
            info.add("relation", relation);
            JsonObject out = new JsonObject();
            out.add("singleInfo", info);
            return StubServer.ok(out);
        });
        s.on("musicianDetail", r -> {
            JsonObject m = db.find("music_musicians", "id", r.param("id"));
            if (m == null) return StubServer.fail("音乐人不存在");
            int page = r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page"));
            List<JsonObject> all = byViews(db.where("music_singles", x -> Store.text(x, "musician_id").equals(r.param("id"))));
            JsonObject info = musician(m);
            info.addProperty("desc", Store.text(m, "desc"));
            JsonArray singles = new JsonArray();
            for (JsonObject score : page(all, page)) singles.add(single(score));
            JsonObject out = new JsonObject();
            out.add("info", info);
            out.addProperty("total", pages(all.size()));
            out.add("singleList", singles);
            return StubServer.ok(out);
        });
    }

    private static JsonObject user(Store db, StubServer.Request r) {
        return r.param("user_id").isEmpty() ? null : db.find("users", "id", r.param("user_id"));
    }

    private static boolean inCategory(JsonObject row, String type, String childType) {
        return Store.text(row, "type").equals(type) && Store.text(row, "child_type").equals(childType);
    }

    private static List<JsonObject> byViews(List<JsonObject> rows) {
        rows.sort(Comparator.comparingInt((JsonObject x) -> x.get("views").getAsInt()).reversed());
        return rows;
    }

    private static List<JsonObject> collections(Store db, String type, String childType) {
        return byViews(db.where("music_collections", c -> inCategory(c, type, childType)));
    }

    /** The musicians of a first-level type, of one section when musicianType is given. */
    private static List<JsonObject> musicians(Store db, String type, String musicianType) {
        return db.where("music_musicians", m -> Store.text(m, "type").equals(type)
                && (musicianType.isEmpty() || Store.text(m, "musical_type").equals(musicianType)));
    }

    private static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    private static int pages(int rows) {
        return (rows + PAGE - 1) / PAGE;
    }

    /** The collection ("1") or single score ("2") a collect or comment is about. */
    private static JsonObject kind(Store db, String kindType, String id) {
        if (kindType.equals("1")) return db.find("music_collections", "id", id);
        if (kindType.equals("2")) return db.find("music_singles", "id", id);
        return null;
    }

    /** The table of collects of collections ("1") or of single scores ("2"). */
    private static String collects(String kindType) {
        return kindType.equals("1") ? "music_collection_collects" : "music_collects";
    }

    private static JsonObject collect(Store db, String userId, String kindType, String id) {
        return db.where(collects(kindType), c -> Store.text(c, "user_id").equals(userId)
                && Store.text(c, "kind_id").equals(id)).stream().findFirst().orElse(null);
    }

    private static int collects(Store db, String kindType, String id) {
        return db.where(collects(kindType), c -> Store.text(c, "kind_id").equals(id)).size();
    }

    private static List<JsonObject> comments(Store db, String kindType, String id) {
        return db.where("music_comments", c -> Store.text(c, "kind_type").equals(kindType) && Store.text(c, "kind_id").equals(id));
    }

    private static JsonObject collectionInfo(Store db, JsonObject c, String userId) {
        String id = Store.text(c, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("img_url", Store.text(c, "img_url"));
        o.addProperty("title", Store.text(c, "title"));
        o.addProperty("views", Store.text(c, "views"));
        o.addProperty("collects", String.valueOf(collects(db, "1", id)));
        o.addProperty("comments", String.valueOf(comments(db, "1", id).size()));
        o.addProperty("is_collect", collect(db, userId, "1", id) == null ? "0" : "1");
        return o;
    }

    private static JsonObject single(JsonObject score) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"id", "title", "name", "views", "img_url", "is_vip", "staff_url"}) {
            o.addProperty(field, Store.text(score, field));
        }
        return o;
    }

    private static JsonObject musician(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.text(m, "id"));
        o.addProperty("name", Store.text(m, "name"));
        o.addProperty("img_url", Store.text(m, "img_url"));
        return o;
    }
}
