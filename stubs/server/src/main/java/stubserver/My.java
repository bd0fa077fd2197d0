/*
 * Stub backend: the My tab's own data. The profile card and its counters, the wallet (balance =
 * money received - money withdrawn) and withdrawals, the shopping cart, orders (placed from the
 * cart or bought directly, paid again, cancelled, received), delivery addresses (one of them the
 * default the checkout reads) and the application to open a shop with its fee.
 * Tables: businesses, product_types (a product's kinds, each with its price and shop), carts,
 * orders, addresses, wallet_incomes, withdrawals, shop_applications; it reads users, products
 * (the Find area's shop goods) and, for the counters, the other areas' posts, follows,
 * music_singles, music_collects, music_history and course_views.
 * Payments never reach the stub (billing answers unpaid), so new orders and applications stay
 * unpaid; an unpaid application counts as none.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class My {
    /** The fee for opening a shop. */
    static final String SHOP_FEE = "500.00";
    /** Order status by the tab of the order list (1 to 5); the last tab, done, is status 6. */
    static final String[] TAB_STATUS = {"", "1", "2", "3", "4", "6"};

    private My() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.on("personalInfo", r -> {
            String id = r.param("user_id");
            JsonObject user = db.find("users", "id", id);
            if (user == null) return StubServer.fail("用户不存在");
            JsonObject info = new JsonObject();
            for (String field : new String[]{"avatar", "nickname", "gender", "address"}) info.addProperty(field, Store.text(user, field));
            info.addProperty("is_vip", "1".equals(Store.text(user, "is_vip")) ? "1" : "0");
            JsonObject data = new JsonObject();
            data.add("userInfo", info);
            data.addProperty("is_business", paidApplication(db, id) != null ? "1" : "0");
            data.addProperty("postNum", count(db, "posts", "user_id", id));
            data.addProperty("musicNum", count(db, "music_singles", "user_id", id));
            data.addProperty("collectNum", count(db, "music_collects", "user_id", id));
            data.addProperty("starNum", count(db, "follows", "user_id", id));
            data.addProperty("fansNum", count(db, "follows", "star_id", id));
            data.addProperty("singleNum", count(db, "music_history", "user_id", id));
            data.addProperty("classNum", count(db, "course_views", "user_id", id));
            return StubServer.ok(data);
        });

        // wallet
        s.on("personalMyWallet", r -> {
            String id = r.param("user_id");
            JsonArray list = new JsonArray();
            for (JsonObject income : db.where("wallet_incomes", i -> Store.text(i, "user_id").equals(id))) {
                JsonObject from = db.find("users", "id", Store.text(income, "from_user_id"));
                JsonObject row = new JsonObject();
                row.addProperty("avatar", Store.text(from, "avatar"));
                row.addProperty("nickname", Store.text(from, "nickname"));
                row.addProperty("money", money(amount(income, "money")));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("money", money(balance(db, id)));
            data.add("moneyList", list);
            return StubServer.ok(data);
        });
        s.on("personalCaseNow", r -> {
            String id = r.param("user_id");
            if (db.find("users", "id", id) == null) return StubServer.fail("用户不存在");
            double money;
            try {
                money = Double.parseDouble(r.param("money"));
            } catch (NumberFormatException e) {
                return StubServer.fail("提现金额不正确");
            }
            if (money <= 0) return StubServer.fail("提现金额不正确");
            if (money > balance(db, id) + 0.0001) return StubServer.fail("余额不足");
            String type = r.param("type");
            if (!type.equals("1") && !type.equals("2")) return StubServer.fail("请选择提现方式");
            if (type.equals("2") && (r.param("user_name").trim().isEmpty() || !r.param("mobile").matches("\\d{11}"))) {
                return StubServer.fail("请填写支付宝账户信息");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", id);
            row.addProperty("money", money(money));
            row.addProperty("type", type);
            row.addProperty("user_name", r.param("user_name"));
            row.addProperty("mobile", r.param("mobile"));
            row.addProperty("apply_time", now());
            db.insert("withdrawals", row);
            return StubServer.ok("提现申请已提交", new JsonObject());
        });
        s.on("personalCaseRecord", r -> {
            List<JsonObject> rows = db.where("withdrawals", w -> Store.text(w, "user_id").equals(r.param("user_id")));
            JsonArray list = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject w = rows.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("case_type", Store.text(w, "type").equals("2") ? "支付宝提现" : "微信提现");
                row.addProperty("money", Store.text(w, "money"));
                row.addProperty("apply_time", Store.text(w, "apply_time"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("recordList", list);
            return StubServer.ok(data);
        });

        // cart: personalAddCart sets a kind's count (the new total), adding the row when missing
        s.on("personalClickShopCart", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : db.where("carts", c -> Store.text(c, "user_id").equals(r.param("user_id")))) {
                JsonObject kind = db.find("product_types", "id", Store.text(c, "type_id"));
                JsonObject product = db.find("products", "id", Store.text(c, "product_id"));
                JsonObject shop = db.find("businesses", "id", Store.text(kind, "bus_id"));
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.text(c, "id"));
                row.addProperty("product_id", Store.text(c, "product_id"));
                row.addProperty("type_id", c.get("type_id").getAsInt());
                row.addProperty("number", c.get("number").getAsInt());
                row.addProperty("product_price", Store.text(kind, "price"));
                row.addProperty("shop_img_url", Store.text(shop, "img_url"));
                row.addProperty("product_img_url", Store.text(product, "img_url"));
                row.addProperty("shop_name", Store.text(shop, "name"));
                row.addProperty("product_name", Store.text(product, "name"));
                row.addProperty("type_name", Store.text(kind, "name"));
                list.add(row);
            }
            return StubServer.ok(list);
        });
        s.on("personalAddCart", r -> {
            String user = r.param("user_id");
            if (db.find("users", "id", user) == null) return StubServer.fail("请先登录");
            JsonObject kind = db.find("product_types", "id", r.param("type_id"));
            if (kind == null || !Store.text(kind, "product_id").equals(r.param("product_id"))) return StubServer.fail("商品不存在");
            int number = (int) amount(r.form, "number");
            if (number < 1) return StubServer.fail("商品数量不能少于1件");
            List<JsonObject> rows = db.where("carts", c -> Store.text(c, "user_id").equals(user)
                    && Store.text(c, "type_id").equals(r.param("type_id")));
            JsonObject row = rows.isEmpty() ? new JsonObject() : rows.get(0);
            row.addProperty("number", number);
            if (rows.isEmpty()) {
                row.addProperty("user_id", user);
                row.addProperty("product_id", r.param("product_id"));
                row.addProperty("type_id", Integer.parseInt(r.param("type_id")));
                db.insert("carts", row);
            }
            return StubServer.ok("已加入购物车", new JsonObject());
        });
        s.on("personalDecCart", r -> {
            JsonObject row = cartRow(db, r.param("user_id"), r.param("id"));
            if (row == null) return StubServer.fail("购物车里没有这件商品");
            row.addProperty("number", Math.max(0, row.get("number").getAsInt() - 1));
            return StubServer.ok(new JsonObject());
        });
        s.on("personalDelShopCar", r -> {
            List<String> ids = list(r.param("ids"));
            if (ids.isEmpty()) return StubServer.fail("没有选中任何物品！");
            db.table("carts").removeIf(c -> Store.text(c, "user_id").equals(r.param("user_id")) && ids.contains(Store.text(c, "id")));
            return StubServer.ok("删除成功", new JsonObject());
        });

        // orders
        s.on("shopmallUnderOrder", r -> {
            String user = r.param("user_id");
            String payType = r.param("type");
            JsonObject address = db.find("addresses", "id", r.param("address_id"));
            if (address == null || !Store.text(address, "user_id").equals(user)) return StubServer.fail("请选择收货地址");
            if (!payType.equals("1") && !payType.equals("2")) return StubServer.fail("请选择支付方式");
            // Paying an unpaid order again: the order list sends its order number as "number".
            JsonObject again = null;
            for (JsonObject o : db.where("orders", o -> Store.text(o, "user_id").equals(user) && Store.text(o, "status").equals("1"))) {
                if (Store.text(o, "order_num").equals(r.param("number"))) again = o;
            }
            if (again != null) {
                again.addProperty("pay_type", payType);
                again.addProperty("address_id", Store.text(address, "id"));
                return StubServer.ok(Payment.payload(payType, Store.text(again, "order_num"), Store.text(again, "pay_price"), "商城订单"));
            }
            List<String> products = list(r.param("product_id"));
            List<String> kinds = list(r.param("type_id"));
            List<String> numbers = list(r.param("number"));
            if (products.isEmpty() || products.size() != kinds.size() || kinds.size() != numbers.size()) return StubServer.fail("订单商品有误");
            List<JsonObject> made = new ArrayList<>();
            double sum = 0;
            for (int i = 0; i < products.size(); i++) {
                JsonObject kind = db.find("product_types", "id", kinds.get(i));
                if (kind == null || !Store.text(kind, "product_id").equals(products.get(i))) return StubServer.fail("商品不存在");
                int number = Integer.parseInt(numbers.get(i));
                if (number < 1) return StubServer.fail("商品数量不能少于1件");
                double price = Double.parseDouble(Store.text(kind, "price")) * number;
                JsonObject order = new JsonObject();
                order.addProperty("user_id", user);
                order.addProperty("product_id", products.get(i));
                order.addProperty("type_id", kinds.get(i));
                order.addProperty("number", String.valueOf(number));
                order.addProperty("pay_price", money(price));
                order.addProperty("status", "1");
                order.addProperty("address_id", Store.text(address, "id"));
                order.addProperty("pay_type", payType);
                order.addProperty("message", r.param("message"));
                order.addProperty("express_name", "");
                order.addProperty("express_num", "");
                order.addProperty("create_time", now());
                made.add(order);
                sum += price;
            }
            String batch = null;
            for (JsonObject order : made) {
                int id = db.insert("orders", order);
                order.addProperty("order_num", Payment.orderNo("S", id));
                if (batch == null) batch = Store.text(order, "order_num");
            }
            List<String> cartIds = list(r.param("cart_ids"));
            db.table("carts").removeIf(c -> Store.text(c, "user_id").equals(user) && cartIds.contains(Store.text(c, "id")));
            return StubServer.ok(Payment.payload(payType, batch, money(sum), "商城订单"));
        });
        s.on("personalPayOrder", r -> {
            int tab = (int) amount(r.form, "type");
            if (tab < 1 || tab >= TAB_STATUS.length) return StubServer.fail("类型错误");
            JsonArray list = new JsonArray();
            List<JsonObject> rows = db.where("orders", o -> Store.text(o, "user_id").equals(r.param("user_id"))
                    && Store.text(o, "status").equals(TAB_STATUS[tab]));
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject o = rows.get(i);
                JsonObject kind = db.find("product_types", "id", Store.text(o, "type_id"));
                JsonObject product = db.find("products", "id", Store.text(o, "product_id"));
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "order_num", "product_id", "type_id", "pay_price", "number"}) row.addProperty(field, Store.text(o, field));
                row.addProperty("img_url", Store.text(product, "img_url"));
                row.addProperty("bus_name", Store.text(db.find("businesses", "id", Store.text(kind, "bus_id")), "name"));
                row.addProperty("product_type", Store.text(kind, "name"));
                list.add(row);
            }
            return StubServer.ok(list);
        });
        s.on("personalOrderDetail", r -> {
            JsonObject o = order(db, r.param("user_id"), r.param("id"));
            if (o == null) return StubServer.fail("订单不存在");
            JsonObject kind = db.find("product_types", "id", Store.text(o, "type_id"));
            JsonObject product = db.find("products", "id", Store.text(o, "product_id"));
            JsonObject address = db.find("addresses", "id", Store.text(o, "address_id"));
            JsonObject data = new JsonObject();
            for (String field : new String[]{"id", "order_num", "create_time", "pay_price", "status", "express_name", "express_num", "number"}) {
                data.addProperty(field, Store.text(o, field));
            }
            data.addProperty("img_url", Store.text(product, "img_url"));
            data.addProperty("name", Store.text(product, "name"));
            data.addProperty("bus_name", Store.text(db.find("businesses", "id", Store.text(kind, "bus_id")), "name"));
            data.addProperty("product_type", Store.text(kind, "name"));
            JsonObject info = new JsonObject();
            for (String field : new String[]{"name", "mobile", "address", "address_detail"}) info.addProperty(field, Store.text(address, field));
            data.add("addressinfo", info);
            return StubServer.ok(data);
        });
        // The order list sends the order's id under "type".
        s.on("personalCancelOrder", r -> {
            JsonObject o = order(db, r.param("user_id"), r.param("type"));
            if (o == null) return StubServer.fail("订单不存在");
            if (!Store.text(o, "status").equals("1")) return StubServer.fail("只能取消待付款的订单");
            db.table("orders").remove(o);
            return StubServer.ok("订单已取消", new JsonObject());
        });
        // The order list sends the order number as "id"; an order's id is taken too.
        s.on("personalConfirmGoods", r -> {
            JsonObject o = order(db, r.param("user_id"), r.param("id"));
            if (o == null) return StubServer.fail("订单不存在");
            if (!Store.text(o, "status").equals("3")) return StubServer.fail("订单不是待收货状态");
            o.addProperty("status", "4");
            JsonObject data = new JsonObject();
            data.addProperty("status", "4");
            return StubServer.ok("已确认收货", data);
        });

        // addresses
        s.on("personalShopmallAddressList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : db.where("addresses", a -> Store.text(a, "user_id").equals(r.param("user_id")))) list.add(address(a));
            JsonObject data = new JsonObject();
            data.add("addressList", list);
            return StubServer.ok(data);
        });
        s.on("personalShopmallAddAddress", r -> {
            String user = r.param("user_id");
            if (db.find("users", "id", user) == null) return StubServer.fail("请先登录");
            String wrong = addressFault(r);
            if (wrong != null) return StubServer.fail(wrong);
            JsonObject row = new JsonObject();
            row.addProperty("user_id", user);
            fillAddress(row, r);
            row.addProperty("is_default", db.where("addresses", a -> Store.text(a, "user_id").equals(user)).isEmpty() ? "1" : "0");
            db.insert("addresses", row);
            return StubServer.ok("添加成功", new JsonObject());
        });
        s.on("personalShopmalleditAddress", r -> {
            JsonObject row = db.find("addresses", "id", r.param("id"));
            if (row == null || !Store.text(row, "user_id").equals(r.param("user_id"))) return StubServer.fail("地址不存在");
            String wrong = addressFault(r);
            if (wrong != null) return StubServer.fail(wrong);
            fillAddress(row, r);
            return StubServer.ok("修改成功", new JsonObject());
        });
        s.on("personalShopmallDefaultAddress", r -> {
            String user = r.param("user_id");
            JsonObject row = db.find("addresses", "id", r.param("id"));
            if (row == null || !Store.text(row, "user_id").equals(user)) return StubServer.fail("地址不存在");
            for (JsonObject a : db.where("addresses", a -> Store.text(a, "user_id").equals(user))) a.addProperty("is_default", "0");
            row.addProperty("is_default", "1");
            return StubServer.ok("已设为默认地址", new JsonObject());
        });
        s.on("personalShopmallDelAddress", r -> {
            String user = r.param("user_id");
            JsonObject row = db.find("addresses", "id", r.param("id"));
            if (row == null || !Store.text(row, "user_id").equals(user)) return StubServer.fail("地址不存在");
            db.table("addresses").remove(row);
            List<JsonObject> rest = db.where("addresses", a -> Store.text(a, "user_id").equals(user));
            if (Store.text(row, "is_default").equals("1") && !rest.isEmpty()) rest.get(0).addProperty("is_default", "1");
            return StubServer.ok("删除成功", new JsonObject());
        });
        // The default address; "" when the user has none.
        s.on("personalShopmallGetAddress", r -> {
            JsonObject def = null;
            for (JsonObject a : db.where("addresses", a -> Store.text(a, "user_id").equals(r.param("user_id")))) {
                if (def == null || Store.text(a, "is_default").equals("1")) def = a;
            }
            if (def == null) return StubServer.ok("");
            JsonObject data = new JsonObject();
            data.add("address", address(def));
            return StubServer.ok(data);
        });

        // opening a shop: the application, then its fee
        s.on("personalIsVerify", r -> {
            JsonObject application = paidApplication(db, r.param("user_id"));
            if (application == null) return new StubServer.Reply(100, "未申请", "");
            JsonObject data = application.deepCopy();
            data.remove("paid");
            return StubServer.ok(data);
        });
        // data is an object on every answer (the app reads it before the code).
        s.on("personalBecomeBussiness", r -> {
            String user = r.param("user_id");
            if (db.find("users", "id", user) == null) return new StubServer.Reply(400, "请先登录", new JsonObject());
            for (String field : new String[]{"bus_name", "product", "name", "mobile", "bus_desc", "img_url", "card_url", "address", "address_detail"}) {
                if (r.param(field).trim().isEmpty()) return new StubServer.Reply(400, "请补全信息", new JsonObject());
            }
            JsonObject row = db.find("shop_applications", "user_id", user);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", user);
                row.addProperty("paid", "0");
                db.insert("shop_applications", row);
            } else if (Store.text(row, "paid").equals("1") && (Store.text(row, "status").equals("1") || Store.text(row, "status").equals("2"))) {
                return new StubServer.Reply(400, "已提交过申请", new JsonObject());
            }
            for (String field : new String[]{"bus_name", "product", "name", "mobile", "bus_desc", "img_url", "card_url", "address",
                    "address_detail", "province_id", "city_id", "area_id"}) {
                row.addProperty(field, r.param(field));
            }
            row.addProperty("status", "1");
            row.addProperty("create_time", now());
            JsonObject data = new JsonObject();
            data.addProperty("type", Store.text(row, "paid").equals("1") ? 0 : 1);
            data.addProperty("id", Store.text(row, "id"));
            return StubServer.ok("提交成功", data);
        });
        s.on("personalPersonBussinessPay", r -> {
            JsonObject row = db.find("shop_applications", "id", r.param("id"));
            if (row == null) return StubServer.fail("申请不存在");
            if (Store.text(row, "paid").equals("1")) return StubServer.fail("已支付");
            Object payload = Payment.payload(r.param("pay_type"), Payment.orderNo("B", row.get("id").getAsInt()), SHOP_FEE, "开店费用");
            return payload == null ? StubServer.fail("请选择支付方式") : StubServer.ok(payload);
        });
    }

    /** The user's shop application whose fee is paid, or null. */
    static JsonObject paidApplication(Store db, String userId) {
        for (JsonObject a : db.where("shop_applications", a -> Store.text(a, "user_id").equals(userId))) {
            if (Store.text(a, "paid").equals("1")) return a;
        }
        return null;
    }

    /** Money received minus money withdrawn. */
    static double balance(Store db, String userId) {
        double sum = 0;
        for (JsonObject i : db.where("wallet_incomes", i -> Store.text(i, "user_id").equals(userId))) sum += amount(i, "money");
        for (JsonObject w : db.where("withdrawals", w -> Store.text(w, "user_id").equals(userId))) sum -= amount(w, "money");
        return sum;
    }

    /** The user's order of this id or order number, or null. */
    static JsonObject order(Store db, String userId, String idOrNumber) {
        for (JsonObject o : db.where("orders", o -> Store.text(o, "user_id").equals(userId))) {
            if (Store.text(o, "order_num").equals(idOrNumber) || Store.text(o, "id").equals(idOrNumber)) return o;
        }
        return null;
    }

    static JsonObject cartRow(Store db, String userId, String id) {
        JsonObject row = db.find("carts", "id", id);
        return row != null && Store.text(row, "user_id").equals(userId) ? row : null;
    }

    /** What is missing from an address form, or null. */
    static String addressFault(StubServer.Request r) {
        if (r.param("name").trim().isEmpty()) return "请输入收货人姓名";
        if (!r.param("mobile").trim().matches("\\d{11}")) return "请输入正确的手机号";
        if (r.param("pro_id").trim().isEmpty() || r.param("address").trim().isEmpty()) return "请选择收货地址";
        if (r.param("address_detail").trim().isEmpty()) return "请输入详细地址";
        return null;
    }

    static void fillAddress(JsonObject row, StubServer.Request r) {
        for (String field : new String[]{"name", "mobile", "address", "address_detail", "pro_id", "city_id", "area_id"}) {
            row.addProperty(field, r.param(field).trim());
        }
    }

    static JsonObject address(JsonObject a) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "name", "mobile", "address", "address_detail", "is_default", "pro_id", "city_id", "area_id"}) {
            row.addProperty(field, Store.text(a, field));
        }
        return row;
    }

    /** The ids of a comma-joined list ("12,15," gives 12 and 15). */
    static List<String> list(String joined) {
        List<String> out = new ArrayList<>();
        for (String part : joined.split(",")) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    static String count(Store db, String table, String field, String value) {
        return String.valueOf(db.where(table, row -> Store.text(row, field).equals(value)).size());
    }

    static double amount(JsonObject row, String field) {
        try {
            return Double.parseDouble(Store.text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double amount(java.util.Map<String, String> form, String field) {
        try {
            return Double.parseDouble(form.getOrDefault(field, ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
