/*
 * Stub backend: the courses area. Lecturers (table teachers: a user's lecturer application, with
 * status "0" stored but fee unpaid, "1" under review, "2" approved, "3" rejected), their courses,
 * follows of lecturers, course orders and lecturer-fee orders (status "0" unpaid, "1" paid), the
 * courses each user viewed, and uploads (picUpload).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Courses {
    static final int PAGE_SIZE = 10;
    static final String TEACHER_FEE = "99.00";

    private Courses() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.on("classGetTeacherList", r -> {
            List<JsonObject> approved = db.where("teachers", t -> "2".equals(Store.text(t, "status")));
            JsonArray list = new JsonArray();
            for (JsonObject t : page(approved, r.param("page"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.text(t, "id"));
                row.addProperty("user_id", Store.text(t, "user_id"));
                row.addProperty("img_url", Store.text(t, "img_url"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_teacher", approved.contains(teacher(db, r.param("user_id"))) ? "1" : "0");
            data.addProperty("total", String.valueOf(pages(approved.size())));
            data.add("list", list);
            return StubServer.ok(data);
        });
        s.on("classTeacherInfo", r -> {
            JsonObject t = teacher(db, r.param("user_id"));
            JsonObject data = new JsonObject();
            for (String field : new String[]{"status", "name", "title", "mobile", "list_desc", "id_cardz_img", "id_cards_img", "qua_img", "img_url"}) {
                data.addProperty(field, t == null ? ("status".equals(field) ? "0" : "") : Store.text(t, field));
            }
            return StubServer.ok(data);
        });
        s.on("classTeacherAddTeacher", r -> {
            for (String field : new String[]{"user_id", "name", "title", "mobile", "list_desc", "id_cardz_img", "id_cards_img", "qua_img", "img_url"}) {
                if (r.param(field).trim().isEmpty()) return failWithData("请补全信息");
            }
            JsonObject t = teacher(db, r.param("user_id"));
            if (t != null && "1".equals(Store.text(t, "status"))) return failWithData("认证审核中，请勿重复提交");
            if (t != null && "2".equals(Store.text(t, "status"))) return failWithData("您已通过讲师认证");
            if (t == null) {
                t = new JsonObject();
                t.addProperty("user_id", r.param("user_id"));
                t.addProperty("fee_paid", "0");
                db.insert("teachers", t);
            }
            for (String field : new String[]{"name", "title", "mobile", "list_desc", "id_cardz_img", "id_cards_img", "qua_img", "img_url"}) {
                t.addProperty(field, field.contains("img") ? s.absolute(r.param(field)) : r.param(field).trim());
            }
            boolean paid = "1".equals(Store.text(t, "fee_paid"));
            t.addProperty("status", paid ? "1" : "0");
            JsonObject data = new JsonObject();
            data.addProperty("type", paid ? 0 : 1);
            return StubServer.ok(paid ? "提交成功" : "请支付认证费用", data);
        });
        s.on("classTeacherPay", r -> {
            JsonObject t = teacher(db, r.param("user_id"));
            if (t == null) return StubServer.fail("请先提交认证资料");
            if ("1".equals(Store.text(t, "fee_paid"))) return StubServer.fail("认证费用已支付");
            JsonObject order = new JsonObject();
            order.addProperty("user_id", r.param("user_id"));
            order.addProperty("money", TEACHER_FEE);
            order.addProperty("pay_type", r.param("pay_type"));
            order.addProperty("status", "0");
            String orderNo = Payment.orderNo("T", db.insert("teacher_fees", order));
            Object payload = Payment.payload(r.param("pay_type"), orderNo, TEACHER_FEE, "讲师认证费用");
            if (payload == null) {
                db.table("teacher_fees").remove(order);
                return StubServer.fail("请选择支付方式");
            }
            order.addProperty("order_no", orderNo);
            return StubServer.ok(payload);
        });
        s.on("classGetTeacherHome", r -> {
            JsonObject t = teacher(db, r.param("id"));
            if (t == null || !"2".equals(Store.text(t, "status"))) return StubServer.fail("讲师不存在");
            String lecturer = Store.text(t, "user_id");
            JsonObject data = new JsonObject();
            data.addProperty("id", lecturer);
            data.addProperty("name", Store.text(t, "name"));
            data.addProperty("img_url", Store.text(t, "img_url"));
            data.addProperty("list_desc", Store.text(t, "list_desc"));
            data.addProperty("star", star(db, r.param("user_id"), lecturer) == null ? "0" : "1");
            data.addProperty("star_num", String.valueOf(db.where("teacher_stars", x -> lecturer.equals(Store.text(x, "star_id"))).size()));
            data.addProperty("total", String.valueOf(pages(coursesOf(db, lecturer).size())));
            return StubServer.ok(data);
        });
        s.on("classTeacherStar", r -> {
            String user = r.param("user_id");
            String lecturer = r.param("star_id");
            JsonObject t = teacher(db, lecturer);
            if (t == null || !"2".equals(Store.text(t, "status"))) return StubServer.fail("讲师不存在");
            if (user.equals(lecturer)) return StubServer.fail("不能关注自己");
            JsonObject existing = star(db, user, lecturer);
            if ("1".equals(r.param("type"))) {
                if (existing != null) db.table("teacher_stars").remove(existing);
                return StubServer.ok("已取消关注", new JsonObject());
            }
            if (existing == null) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", user);
                row.addProperty("star_id", lecturer);
                db.table("teacher_stars").add(row);
            }
            return StubServer.ok("已关注", new JsonObject());
        });
        s.on("classGetCourseList", r -> {
            List<JsonObject> courses = coursesOf(db, r.param("t_user_id"));
            JsonArray list = new JsonArray();
            for (JsonObject c : page(courses, r.param("page"))) list.add(course(db, c));
            JsonObject data = new JsonObject();
            data.addProperty("count", courses.size());
            data.add("list", list);
            return StubServer.ok(data);
        });
        s.on("classGetBuyInfo", r -> {
            JsonObject c = db.find("courses", "id", r.param("id"));
            if (c == null) return StubServer.fail("课程不存在");
            JsonObject view = viewed(db, r.param("user_id"), r.param("id"));
            if (view != null) db.table("course_views").remove(view);
            view = new JsonObject();
            view.addProperty("user_id", r.param("user_id"));
            view.addProperty("course_id", r.param("id"));
            db.table("course_views").add(view);
            return StubServer.ok(course(db, c));
        });
        s.on("classGetOrderPay", r -> {
            JsonObject c = db.find("courses", "id", r.param("id"));
            if (c == null) return StubServer.fail("课程不存在");
            if (bought(db, r.param("user_id"), r.param("id"))) return StubServer.fail("您已购买过该课程");
            if (!sameAmount(r.param("money"), Store.text(c, "price"))) return StubServer.fail("订单金额有误");
            JsonObject order = new JsonObject();
            order.addProperty("user_id", r.param("user_id"));
            order.addProperty("course_id", r.param("id"));
            order.addProperty("money", Store.text(c, "price"));
            order.addProperty("pay_type", r.param("type"));
            order.addProperty("status", "0");
            String orderNo = Payment.orderNo("C", db.insert("course_orders", order));
            Object payload = Payment.payload(r.param("type"), orderNo, Store.text(c, "price"), Store.text(c, "name"));
            if (payload == null) {
                db.table("course_orders").remove(order);
                return StubServer.fail("请选择支付方式");
            }
            order.addProperty("order_no", orderNo);
            return StubServer.ok("下单成功", payload);
        });
        s.on("classAddVideo", r -> {
            JsonObject t = teacher(db, r.param("user_id"));
            if (t == null || !"2".equals(Store.text(t, "status"))) return StubServer.fail("请先通过讲师认证");
            for (String field : new String[]{"video_url", "name", "desc_img", "desc_text", "price"}) {
                if (r.param(field).trim().isEmpty()) return StubServer.fail("请补全课程信息");
            }
            BigDecimal price;
            try {
                price = new BigDecimal(r.param("price").trim());
            } catch (NumberFormatException e) {
                return StubServer.fail("课程价格有误");
            }
            if (price.signum() < 0) return StubServer.fail("课程价格有误");
            JsonObject c = new JsonObject();
            c.addProperty("user_id", r.param("user_id"));
            c.addProperty("name", r.param("name").trim());
            c.addProperty("create_time", LocalDate.now().toString());
            c.addProperty("price", price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            JsonArray images = new JsonArray();
            for (String url : r.param("desc_img").split(",")) {
                if (!url.trim().isEmpty()) images.add(s.absolute(url));
            }
            c.add("desc_img", images);
            c.addProperty("desc_text", r.param("desc_text"));
            c.addProperty("video_url", s.absolute(r.param("video_url")));
            db.insert("courses", c);
            return StubServer.ok("上传成功", new JsonObject());
        });
        s.on("personalPurChaseCourse", r -> {
            JsonArray records = new JsonArray();
            List<JsonObject> orders = db.where("course_orders", o -> r.param("user_id").equals(Store.text(o, "user_id")) && "1".equals(Store.text(o, "status")));
            orders.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
            for (JsonObject o : orders) {
                JsonObject c = db.find("courses", "id", Store.text(o, "course_id"));
                if (c == null) continue;
                JsonObject full = course(db, c);
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.text(c, "id"));
                row.addProperty("name", Store.text(c, "name"));
                row.addProperty("desc_img", full.getAsJsonArray("desc_img").size() > 0 ? full.getAsJsonArray("desc_img").get(0).getAsString() : "");
                row.addProperty("create_time", Store.text(c, "create_time"));
                row.addProperty("buy_num", Store.text(full, "buy_num"));
                records.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("recordList", records);
            return StubServer.ok(data);
        });
        s.on("picUpload", r -> {
            if (r.files.isEmpty()) return StubServer.fail("请选择文件");
            List<String> names = new ArrayList<>();
            for (Path file : r.files.values()) names.add(file.getFileName().toString());
            JsonObject data = new JsonObject();
            data.addProperty("url", String.join(",", names));
            data.addProperty("first_url", s.uploadsUrl() + names.get(0));
            data.addProperty("public", s.uploadsUrl());
            return StubServer.ok("上传成功", data);
        });
    }

    /** Type "7" of personalModuleList: the courses the user viewed, the latest first, as the course lists show them. */
    static JsonArray viewedCourses(Store db, String userId) {
        JsonArray list = new JsonArray();
        List<JsonObject> views = db.where("course_views", v -> userId.equals(Store.text(v, "user_id")));
        for (int i = views.size() - 1; i >= 0; i--) {
            JsonObject c = db.find("courses", "id", Store.text(views.get(i), "course_id"));
            if (c != null) list.add(course(db, c));
        }
        return list;
    }

    /** A course as the app reads it, with buy_num counted from its paid orders. */
    static JsonObject course(Store db, JsonObject c) {
        JsonObject out = c.deepCopy();
        for (String field : new String[]{"id", "user_id", "price"}) out.addProperty(field, Store.text(c, field));
        String id = Store.text(c, "id");
        out.addProperty("buy_num", String.valueOf(db.where("course_orders",
                o -> id.equals(Store.text(o, "course_id")) && "1".equals(Store.text(o, "status"))).size()));
        if (!out.has("desc_img") || !out.get("desc_img").isJsonArray()) out.add("desc_img", new JsonArray());
        return out;
    }

    static JsonObject teacher(Store db, String userId) {
        return db.find("teachers", "user_id", userId);
    }

    static boolean bought(Store db, String userId, String courseId) {
        return !db.where("course_orders", o -> userId.equals(Store.text(o, "user_id"))
                && courseId.equals(Store.text(o, "course_id")) && "1".equals(Store.text(o, "status"))).isEmpty();
    }

    private static List<JsonObject> coursesOf(Store db, String lecturer) {
        List<JsonObject> courses = db.where("courses", c -> lecturer.equals(Store.text(c, "user_id")));
        courses.sort(Comparator.comparingInt((JsonObject c) -> c.get("id").getAsInt()).reversed());
        return courses;
    }

    private static JsonObject star(Store db, String user, String lecturer) {
        for (JsonObject x : db.table("teacher_stars")) {
            if (user.equals(Store.text(x, "user_id")) && lecturer.equals(Store.text(x, "star_id"))) return x;
        }
        return null;
    }

    private static JsonObject viewed(Store db, String user, String course) {
        for (JsonObject v : db.table("course_views")) {
            if (user.equals(Store.text(v, "user_id")) && course.equals(Store.text(v, "course_id"))) return v;
        }
        return null;
    }

    private static boolean sameAmount(String a, String b) {
        try {
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Rows of the page (numbered from 1; a missing or bad number means 1). */
    private static List<JsonObject> page(List<JsonObject> rows, String page) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page.trim()));
        } catch (NumberFormatException e) {
            p = 1;
        }
        int from = Math.min(rows.size(), (p - 1) * PAGE_SIZE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    private static int pages(int rows) {
        return (rows + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /** A failure whose data is still an object, for screens that read data before the code. */
    private static StubServer.Reply failWithData(String msg) {
        return new StubServer.Reply(400, msg, new JsonObject());
    }
}
