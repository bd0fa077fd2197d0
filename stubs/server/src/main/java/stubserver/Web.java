/*
 * Stub backend: what the web screens, the service tab and the city screen send. Buying a product
 * now (a pre-order the shop page then places and pays, see My.java), buying VIP, the service
 * orders (work orders on a skiller's published service, repair requests that skillers take, and
 * the two paid steps of an order) and the hot city. Every order is stored unpaid and answered
 * with its payment payload (Payment.java).
 * Tables: vip_prices, vip_orders, skill_publishes, repair_configs, service_orders, hot_cities; it
 * reads users and the My area's product_types and addresses.
 */
package stubserver;

import com.google.gson.JsonObject;

final class Web {
    private Web() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        // Buying now: the pre-order of one kind of a product to the user's default address, which
        // the shop page's pay step then places as an order (shopmallUnderOrder).
        s.on("shopmallNowPay", r -> {
            String user = r.param("user_id");
            if (db.find("users", "id", user) == null) return StubServer.fail("用户不存在");
            JsonObject kind = db.find("product_types", "id", r.param("type_id"));
            if (kind == null || !Store.text(kind, "product_id").equals(r.param("product_id"))) return StubServer.fail("商品不存在");
            if (!r.param("number").matches("[1-9][0-9]*")) return StubServer.fail("商品数量不能少于1件");
            JsonObject address = null;
            for (JsonObject a : db.where("addresses", a -> Store.text(a, "user_id").equals(user))) {
                if (address == null || Store.text(a, "is_default").equals("1")) address = a;
            }
            if (address == null) return StubServer.fail("请添加收货地址");
            JsonObject pre = new JsonObject();
            pre.addProperty("product_id", r.param("product_id"));
            pre.addProperty("type_id", r.param("type_id"));
            pre.addProperty("number", r.param("number"));
            pre.addProperty("product_price", Store.text(kind, "price"));
            pre.add("address", address.deepCopy());
            JsonObject data = new JsonObject();
            data.add("data", pre);
            return StubServer.ok("成功", data);
        });
        s.on("vipBuy", r -> {
            if (db.find("users", "id", r.param("user_id")) == null) return StubServer.fail("用户不存在");
            JsonObject price = db.find("vip_prices", "id", r.param("id"));
            if (price == null) return StubServer.fail("会员套餐不存在");
            JsonObject order = new JsonObject();
            order.addProperty("user_id", r.param("user_id"));
            order.addProperty("vip_id", r.param("id"));
            order.addProperty("price", Store.text(price, "price"));
            return pay(db, "vip_orders", "V", order, r.param("type"), Store.text(price, "name"));
        });
        s.on("skillerAddMake", r -> {
            if (db.find("users", "id", r.param("user_id")) == null) return StubServer.fail("用户不存在");
            JsonObject publish = db.find("skill_publishes", "id", r.param("publish_id"));
            if (publish == null) return StubServer.fail("服务不存在");
            JsonObject order = serviceOrder(r, "1", "relation_name", "relation_mobile", "door_money", "service_time",
                    "address", "address_detail", "cityid", "question_text", "question_img", "purpose_adress", "longitude", "latitude");
            order.addProperty("name", Store.text(publish, "name"));
            order.addProperty("publish_id", r.param("publish_id"));
            order.addProperty("skiller_id", Store.text(publish, "user_id"));
            return pay(db, "service_orders", "F", order, r.param("pay_type"), Store.text(publish, "name"));
        });
        s.on("skillerAddRob", r -> {
            if (db.find("users", "id", r.param("user_id")) == null) return StubServer.fail("用户不存在");
            // pay_style 1: a repair request any skiller may take; 2: one of a listed repair type.
            if (!r.param("pay_style").equals("1") && !r.param("pay_style").equals("2")) return StubServer.fail("支付类型错误");
            if (r.param("pay_style").equals("2") && db.find("repair_configs", "id", r.param("repair_config_id")) == null) {
                return StubServer.fail("请选择工单类型");
            }
            JsonObject order = serviceOrder(r, "2", "name", "relation_name", "relation_mobile", "door_money", "service_time",
                    "address", "address_detail", "cityid", "question_text", "question_img", "purpose_adress", "longitude", "latitude",
                    "pay_style", "repair_config_id");
            return pay(db, "service_orders", "F", order, r.param("pay_type"), r.param("name"));
        });
        // The two paid steps of a service order: the first (skillerAgreePay) accepts and pays the
        // first sum, the second (skillerAgreeVal) the second sum, and only after the first.
        s.on("skillerAgreePay", r -> step(db, r, "first"));
        s.on("skillerAgreeVal", r -> step(db, r, "second"));
        s.on("hotCity", r -> {
            if (db.table("hot_cities").isEmpty()) return StubServer.fail("暂无热门城市");
            return StubServer.one("成功", db.table("hot_cities").get(0));
        });
    }

    private static JsonObject serviceOrder(StubServer.Request r, String ordertype, String... fields) {
        JsonObject order = new JsonObject();
        order.addProperty("ordertype", ordertype);
        order.addProperty("user_id", r.param("user_id"));
        for (String field : fields) {
            order.addProperty(field, r.param(field));
        }
        order.addProperty("price", r.param("door_money"));
        return order;
    }

    private static StubServer.Reply step(Store db, StubServer.Request r, String step) throws Exception {
        JsonObject order = null;
        for (JsonObject row : db.table("service_orders")) {
            if (Store.text(row, "id").equals(r.param("id")) && Store.text(row, "ordertype").equals(r.param("ordertype"))
                    && Store.text(row, "user_id").equals(r.param("user_id"))) {
                order = row;
            }
        }
        if (order == null) return StubServer.fail("订单不存在");
        if (step.equals("second") && !Store.text(order, "first_agree").equals("1")) return StubServer.fail("请先确认第一步订单");
        if (!payType(r.param("pay_type"))) return StubServer.fail("支付方式错误");
        String orderNo = Payment.orderNo(step.equals("first") ? "FA" : "FB", order.get("id").getAsInt());
        order.addProperty(step + "_agree", "1");
        order.addProperty(step + "_pay_type", r.param("pay_type"));
        order.addProperty(step + "_order_num", orderNo);
        order.addProperty(step + "_status", "待付款");
        return StubServer.ok("下单成功", Payment.payload(r.param("pay_type"), orderNo, Store.text(order, step + "_money"), Store.text(order, "name")));
    }

    /** Stores the order unpaid under a new order number and answers its payment payload. */
    private static StubServer.Reply pay(Store db, String table, String prefix, JsonObject order, String payType, String subject) throws Exception {
        if (!payType(payType)) return StubServer.fail("支付方式错误");
        order.addProperty("pay_type", payType);
        order.addProperty("status", "待付款");
        String orderNo = Payment.orderNo(prefix, db.insert(table, order));
        order.addProperty("order_num", orderNo);
        return StubServer.ok("下单成功", Payment.payload(payType, orderNo, Store.text(order, "price"), subject));
    }

    private static boolean payType(String payType) {
        return payType.equals("1") || payType.equals("2");
    }
}
