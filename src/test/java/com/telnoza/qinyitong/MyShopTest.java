/*
 * Robolectric tests that drive the My tab's screens against a stub HTTP backend started fresh
 * before each test. Tests seed rows straight into the server's store, always under its lock
 * because the server touches it from other threads, or post forms to it as a web page would. They
 * sign a user in by setting MyApplication.userBean before building any screen. Screens opened by a
 * click are taken from Robolectric's started-activity queue and built from that same intent. Waits
 * go through StubBackend.await, and lists are laid out by hand so their row views exist.
 */
package com.telnoza.qinyitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnoza.qinyitong.activity.my.AddAdressActivity;
import com.telnoza.qinyitong.activity.my.BecomeBusiness;
import com.telnoza.qinyitong.activity.my.BecomeBusinessTwo;
import com.telnoza.qinyitong.activity.my.CashRecordActivity;
import com.telnoza.qinyitong.activity.my.CashWithdrawalActivity;
import com.telnoza.qinyitong.activity.my.MineShopCar;
import com.telnoza.qinyitong.activity.my.MineShopCarOrderActivity;
import com.telnoza.qinyitong.activity.my.MyAdressActivity;
import com.telnoza.qinyitong.activity.my.MyOrderActivity;
import com.telnoza.qinyitong.activity.my.MyOrderDetailsActivity;
import com.telnoza.qinyitong.activity.my.MyWalletActivity;
import com.telnoza.qinyitong.model.UserBean;
import com.telnoza.qinyitong.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The My tab's own jobs: profile card, wallet, orders, cart and checkout, addresses, opening a shop.
 * Each test signs in a new user of its own, so that the jobs don't share data.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShopTest {
    /**
     * The backend for the current test; its store is shared with the server's request threads, so
     * every read or write here locks on server.store.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so no test sees the previous test's server object.
        server = StubBackend.start();
    }

    // ---- helpers

    /** Adds a user to the backend and signs them in; returns the id. */
    private String signIn(String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("nickname", nickname);
        user.addProperty("gender", "0");
        user.addProperty("avatar", "");
        // is_vip 1 is what the profile card test expects to show as the VIP badge.
        user.addProperty("is_vip", 1);
        String id = String.valueOf(insert("users", user));
        // Screens read the signed-in user from this static field, so it must be set before any
        // screen is built; the id is the text form of the row number insert returned, e.g. 7
        // becomes "7", and the token is a fixed "t".
        MyApplication.userBean = new GsonUtils<UserBean>().getBeanEasyData("{\"id\":\"" + id + "\",\"token\":\"t\"}", UserBean.class);
        return id;
    }

    /**
     * Adds a row under the store's lock and returns the id the store gave it.
     */
    private int insert(String table, JsonObject row) {
        synchronized (server.store) {
            return server.store.insert(table, row);
        }
    }

    /**
     * Rows of a table whose user_id text equals userId, in the store's order, which later asserts
     * rely on through get(0) and get(1); the tests keep these row objects and read them again
     * after the app changes them.
     */
    private List<JsonObject> rows(String table, String userId) {
        synchronized (server.store) {
            return server.store.where(table, r -> Store.text(r, "user_id").equals(userId));
        }
    }

    /**
     * Takes names and values in pairs, all stored as strings: row("a", "1", "b", "2") gives
     * {"a":"1","b":"2"}; an odd count throws on the last name.
     */
    private static JsonObject row(String... fieldsAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) row.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        return row;
    }

    /**
     * Runs the tasks now due on the main looper, such as posted callbacks and reply handlers
     * already queued there.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view, then lets the click debouncer reset. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Throws ClassCastException if the id names a view that isn't a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every wait in the tests goes through here, so replies that reach a screen from the backend
     * are awaited, not assumed.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        StubBackend.await(condition);
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast counts, so a matching toast that was followed by another one won't
        // satisfy the wait.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the screen the activity asked for, which must be of this class. */
    private static <A extends Activity> A next(Activity from, Class<A> cls) {
        return nextController(from, cls).get();
    }

    /** The started screen of this class, created but for the caller to drive. */
    private static <A extends Activity> ActivityController<A> nextController(Activity from, Class<A> cls) {
        // Takes the intent off Robolectric's queue, so a second call for the same start finds null
        // and fails the assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the started intent hands its extras to the new screen; setup takes it
        // through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** A form POST to the backend, as a web page of the app sends it; returns the reply. */
    private static String post(String endpoint, String... fieldsAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            // Names go in as given and values are URL-encoded: ("user_id", "7", "number", "1")
            // gives "user_id=7&number=1".
            body.append(i == 0 ? "" : "&").append(fieldsAndValues[i]).append('=').append(URLEncoder.encode(fieldsAndValues[i + 1], "UTF-8"));
        }
        // Uses the same base address as the app's own requests, so the post reaches this test's
        // stub server.
        HttpURLConnection connection = (HttpURLConnection) new URL(Api.BASE_URL + endpoint).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole reply as one token; an empty reply
            // body would throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Opens the screen of a shortcut of the main screen's My tab. */
    private static <A extends Activity> ActivityController<A> openController(int shortcut, Class<A> cls) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_my);
        // A non-empty name means the profile reply has been applied; the shortcut is clicked only
        // after that.
        await(() -> !text(main, R.id.my_name).isEmpty());
        click(main, shortcut);
        return nextController(main, cls);
    }

    private static <A extends Activity> A open(int shortcut, Class<A> cls) throws InterruptedException {
        return openController(shortcut, cls).get();
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A RecyclerView makes no row views until measured and laid out; 1080 by 4000 pixels is
        // tall enough for the short lists these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** A view of the list's row at this adapter position. */
    private static View rowView(RecyclerView list, int position, int id) {
        // The holder is null if that row isn't laid out, which would throw here.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void type(EditText field, String keys) {
        // Appends one key at a time so any input filter on the field judges each key as typed; the
        // amount test relies on this, where setText would insert the whole text in one edit.
        for (char c : keys.toCharArray()) field.append(String.valueOf(c));
    }

    /** The list of a page of a view pager, once shown. */
    private static RecyclerView page(FragmentActivity activity, int pager, int position, int list) {
        ((ViewPager) activity.findViewById(pager)).setCurrentItem(position);
        // Lets the pager add the selected page's fragment before it is looked up.
        idle();
        // The tag form a FragmentPagerAdapter gives its pages: pager view id and position.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
        assertNotNull(page);
        return page.getView().findViewById(list);
    }

    private static int count(RecyclerView list) {
        // The order lists hold one item beyond their orders, so an adapter count of 3 reads as 2
        // orders.
        return list.getAdapter().getItemCount() - 1;
    }

    private static void clickRow(RecyclerView list, int position, int id) {
        // Laid out again first, since rows may have been added or removed since the last layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        click(rowView(list, position, id));
    }

    private JsonObject order(String userId, String status, String orderNum) {
        // One item of product 3, type 4, at 699.00; only the user, order number and status change
        // between calls.
        JsonObject order = row("user_id", userId, "order_num", orderNum, "product_id", "3", "type_id", "4", "number", "1",
                "pay_price", "699.00", "status", status, "address_id", "", "pay_type", "1", "message", "",
                "express_name", "", "express_num", "", "create_time", "2024-06-01 10:00:00");
        // The returned object is the stored row, so the test sees the app's later changes in it,
        // such as pay_type.
        insert("orders", order);
        return order;
    }

    // ---- orders

    @Test
    public void ordersListByStateShowDetailsCancelPayAgainAndConfirmReceipt() throws Exception {
        String me = signIn("订单用户");
        // Two unpaid orders (status 1) for the first page and one with status 3 for the page at
        // index 2; order numbers end 01, 02, 03 after the user id.
        JsonObject older = order(me, "1", "T" + me + "01");
        JsonObject newer = order(me, "1", "T" + me + "02");
        JsonObject shipped = order(me, "3", "T" + me + "03");
        ActivityController<MyOrderActivity> screen = openController(R.id.my_order, MyOrderActivity.class);
        MyOrderActivity orders = screen.get();
        RecyclerView unpaid = page(orders, R.id.viewpager, 0, R.id.order_xr);
        await(() -> count(unpaid) == 2);

        // Row 0 is the order ending 02, the one added last, as the details check below shows.
        clickRow(unpaid, 0, R.id.line);
        MyOrderDetailsActivity details = next(orders, MyOrderDetailsActivity.class);
        await(() -> ("T" + me + "02").equals(text(details, R.id.order_num)));
        assertEquals("待付款", text(details, R.id.server_status));
        assertEquals("民谣木吉他41寸", text(details, R.id.pro_name));
        assertEquals("原木色", text(details, R.id.pro_color));

        // Paying with no address only warns; the address is added straight to the store before the
        // second try.
        clickRow(unpaid, 0, R.id.pro_pay);
        awaitToast("请添加收货地址");
        insert("addresses", row("user_id", me, "name", "李四", "mobile", "13800000008", "address", "北京市北京市东城区",
                "address_detail", "王府井1号", "pro_id", "110000", "city_id", "110100", "area_id", "110101", "is_default", "1"));
        clickRow(unpaid, 0, R.id.pro_pay);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Item 1 of the pay dialog is chosen; the order's pay_type then reads "2" and the payment
        // reports cancelled.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        awaitToast("支付已取消");
        assertEquals("2", Store.text(newer, "pay_type"));
        // A cancelled payment keeps all three orders.
        assertEquals(3, rows("orders", me).size());

        // Cancelling row 1, the older order, deletes it from the store: 3 rows become 2 and the
        // page keeps 1 order.
        clickRow(unpaid, 1, R.id.pro_cancle);
        await(() -> rows("orders", me).size() == 2);
        await(() -> count(unpaid) == 1);
        // a refresh answered with no orders (empty data) empties the page
        StubBackend.answer("personalPayOrder", r -> StubServer.ok(""));
        FindTest.pullDown(unpaid);
        await(() -> count(unpaid) == 0);
        // Puts the normal handler back so the rest of the test sees real orders again.
        StubBackend.restore();

        RecyclerView receiving = page(orders, R.id.viewpager, 2, R.id.order_xr);
        await(() -> count(receiving) == 1);
        clickRow(receiving, 0, R.id.order_sure);
        // Confirming receipt moves the order from status 3 to 4, and it leaves the page.
        await(() -> "4".equals(Store.text(shipped, "status")));
        await(() -> count(receiving) == 0);

        // the system recreates the screen: each page still lists its own orders
        screen.recreate();
        RecyclerView again = page(screen.get(), R.id.viewpager, 0, R.id.order_xr);
        // One unpaid order remains after the cancel, so the recreated first page lists 1.
        await(() -> count(again) == 1);
    }

    // ---- profile card

    @Test
    public void theProfileCardShowsItsCountersAndEachShortcutOpensItsScreen() throws Exception {
        String me = signIn("卡片用户");
        // Two users follow this user and this user follows one, giving 2 fans and 1 followed on
        // the card.
        insert("follows", row("user_id", "2", "star_id", me));
        insert("follows", row("user_id", "3", "star_id", me));
        insert("follows", row("user_id", me, "star_id", "2"));
        // a profile that arrives after the user left is dropped (the server answers once it's free)
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the new screen's first requests finish before the lock is taken.
        StubBackend.awaitReplies();
        // Holding the lock across the click and the destroy keeps the server from answering the
        // profile request until this screen is gone.
        synchronized (server.store) {
            click(left.get(), R.id.main_tab_my);
            left.pause().stop().destroy();
        }
        // Waits for that late reply to be delivered to the destroyed screen before a new one is
        // built.
        StubBackend.awaitReplies();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.main_tab_my);
        await(() -> "卡片用户".equals(text(main, R.id.my_name)));
        assertEquals("2", text(main, R.id.fans_num));
        assertEquals("1", text(main, R.id.guanzhu_num));
        assertEquals("VIP", text(main, R.id.my_viplevel));
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_viplevel).getVisibility());

        String my = "com.telnoza.qinyitong.activity.my.";
        String web = "com.telnoza.qinyitong.activity.x5webview.";
        // Each shortcut id paired with the class name it must start; names are given as text since
        // most of these classes aren't imported here.
        Object[][] shortcuts = {
                {R.id.wodeqianbao, my + "MyWalletActivity"}, {R.id.shouhuodizhi, my + "MyAdressActivity"},
                {R.id.my_order, my + "MyOrderActivity"}, {R.id.dai_zhifu, my + "MyOrderActivity"},
                {R.id.dai_fahuo, my + "MyOrderActivity"}, {R.id.yifahuo, my + "MyOrderActivity"},
                {R.id.daipingjia, my + "MyOrderActivity"}, {R.id.shouhou, my + "MyOrderActivity"},
                {R.id.to_store, my + "BecomeBusiness"}, {R.id.my_img, my + "PersonalActivity"},
                {R.id.setting, my + "SettingActivity"}, {R.id.my_message, my + "MineMessageActivity"},
                {R.id.tiezi, my + "MyCollectionPostActivity"}, {R.id.shoucang_tiezi, my + "MyCollectionPostActivity"},
                {R.id.fabu_yuepu, my + "CollectionPostActivity"}, {R.id.shoucang_puzi, my + "CollectionPostActivity"},
                {R.id.guanzhu, my + "CollectionPostActivity"}, {R.id.fans, my + "CollectionPostActivity"},
                {R.id.yuepu_liulan, my + "CollectionPostActivity"}, {R.id.xiazai_yuepu, my + "MusicLookHistoryActivity"},
                {R.id.class_liulan_history, my + "MyClassLiulanListActivity"}, {R.id.yigoukecheng, my + "BuyClassRecordActivity"},
                {R.id.wodeshoucang, my + "MyCollectionActivity"}, {R.id.wodejifen, web + "X5WebActivity"},
                {R.id.vip_pay, web + "X5WebActivity"}, {R.id.server_order, web + "X5WebFragmentActivity"}};
        for (Object[] shortcut : shortcuts) {
            click(main, (Integer) shortcut[0]);
            // Taking each intent off the queue keeps one shortcut's start from being read as the
            // next one's.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertNotNull("nothing opened for " + shortcut[1], started);
            assertEquals(shortcut[1], started.getComponent().getClassName());
        }
        click(main, R.id.server_kefu);
        // The contact button asks first; only its positive button starts the dial intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());

        // a merchant goes straight to the form
        insert("shop_applications", row("user_id", me, "status", "2", "paid", "1"));
        // Pausing and resuming makes the tab load the profile again.
        controller.pause().resume();
        // Clicks until the form opens, since the merchant state arrives only after the reload;
        // earlier clicks may start the notice, and those intents are dropped unread.
        await(() -> {
            click(main, R.id.to_store);
            Intent started = shadowOf(main).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(my + "BecomeBusinessTwo");
        });
    }

    // ---- cart and checkout

    @Test
    public void cartChangesCountsDeletesTickedItemsAndChecksOutTheTickedOnesToAnOrder() throws Exception {
        String me = signIn("购物车用户");
        // a cart answered with null data is empty
        StubBackend.answer("personalClickShopCart", r -> StubServer.ok(null));
        MineShopCar empty = Robolectric.buildActivity(MineShopCar.class).setup().get();
        StubBackend.awaitReplies();
        assertEquals(0, list(empty, R.id.wallet_recycler).getAdapter().getItemCount());
        // Later carts in this test are read through the normal handler.
        StubBackend.restore();
        // a product page puts products into the cart
        post("personalAddCart", "user_id", me, "product_id", "1", "type_id", "1", "number", "1");
        post("personalAddCart", "user_id", me, "product_id", "3", "type_id", "4", "number", "1");
        post("personalAddCart", "user_id", me, "product_id", "4", "type_id", "5", "number", "1");
        MineShopCar cart = Robolectric.buildActivity(MineShopCar.class).setup().get();
        RecyclerView rows = list(cart, R.id.wallet_recycler);
        await(() -> rows.getAdapter().getItemCount() == 3);

        // Up twice and down once on row 1: 1, 2, 3, then 2, and the store's second cart row reads
        // 2.
        clickRow(rows, 1, R.id.shop_product_num_up);
        await(() -> "2".equals(((TextView) rowView(rows, 1, R.id.shop_product_num)).getText().toString()));
        clickRow(rows, 1, R.id.shop_product_num_up);
        await(() -> "3".equals(((TextView) rowView(rows, 1, R.id.shop_product_num)).getText().toString()));
        clickRow(rows, 1, R.id.shop_product_num_low);
        await(() -> "2".equals(((TextView) rowView(rows, 1, R.id.shop_product_num)).getText().toString()));
        assertEquals("2", Store.text(rows("carts", me).get(1), "number"));

        // The right title switches the cart into edit mode, where the delete button shows.
        click(cart, R.id.righttitle);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.shop_car_del_now).getVisibility());
        click(cart, R.id.shop_car_del_now);
        assertEquals("没有选中任何物品！", ShadowToast.getTextOfLatestToast());
        // Ticks row 2 so exactly one entry is deleted, leaving 2 in the store and in the list.
        clickRow(rows, 2, R.id.shop_product_state);
        click(cart, R.id.shop_car_del_now);
        await(() -> rows("carts", me).size() == 2);
        await(() -> rows.getAdapter().getItemCount() == 2);

        // Leaves edit mode so ticks now count toward the total: row 1 alone is 2 at 699.00, shown
        // as ￥1398.0.
        click(cart, R.id.righttitle);
        clickRow(rows, 1, R.id.shop_product_state);
        assertEquals("￥1398.0", text(cart, R.id.shop_product_price));
        clickRow(rows, 0, R.id.shop_product_state);
        click(cart, R.id.shop_car_pay_now);
        ActivityController<MineShopCarOrderActivity> checkout = nextController(cart, MineShopCarOrderActivity.class);
        MineShopCarOrderActivity order = checkout.get();
        RecyclerView items = list(order, R.id.wallet_recycler);
        await(() -> items.getAdapter().getItemCount() == 2);
        // an item unticked at the checkout is left out of the order
        click(order, R.id.righttitle);
        // Row 0 is unticked here, so the total again covers only row 1: 2 × 699.00 = ￥1398.0.
        clickRow(items, 0, R.id.shop_product_state);
        assertEquals("￥1398.0", text(order, R.id.shop_product_price));
        // With no address on record, the checkout warns as it loads.
        awaitToast("请添加收货地址");
        click(order, R.id.shop_car_pay_now);
        assertEquals("收货地址不能为空！", ShadowToast.getTextOfLatestToast());

        click(order, R.id.user_address_layout1);
        assertEquals(MyAdressActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        insert("addresses", row("user_id", me, "name", "王五", "mobile", "13800000007", "address", "上海市上海市徐汇区",
                "address_detail", "漕溪北路2号", "pro_id", "310000", "city_id", "310100", "area_id", "310104", "is_default", "1"));
        // The address is added to the store rather than through the address screen; pause and
        // resume make the checkout read it again.
        checkout.pause().resume();
        await(() -> "王五".equals(text(order, R.id.user_name)));
        assertEquals(View.VISIBLE, order.findViewById(R.id.user_address_layout).getVisibility());

        click(order, R.id.shop_car_pay_now);
        // Item 0 of the pay dialog is chosen; the order is placed before the payment result comes
        // back.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> rows("orders", me).size() == 1);
        JsonObject placed = rows("orders", me).get(0);
        // Only the ticked entry is ordered: product 3, 2 items, 1398.00, unpaid status 1; its cart
        // entry is removed, leaving 1 of 2.
        assertEquals("3", Store.text(placed, "product_id"));
        assertEquals("2", Store.text(placed, "number"));
        assertEquals("1398.00", Store.text(placed, "pay_price"));
        assertEquals("1", Store.text(placed, "status"));
        assertEquals(1, rows("carts", me).size());
        awaitToast("支付失败");
    }

    // ---- addresses

    /** Picks the first province, city and district of the region picker. */
    private static void pickRegion() {
        // Three dialogs in turn, province, city and district, each answered with item 0 and then
        // idled so the next one shows; the picks give 北京市北京市东城区 and area 110101.
        for (int level = 0; level < 3; level++) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            idle();
        }
    }

    @Test
    public void addressesAreAddedEditedAndTheChosenOneIsWhatTheCheckoutReads() throws Exception {
        String me = signIn("地址用户");
        ActivityController<MyAdressActivity> screen = openController(R.id.shouhuodizhi, MyAdressActivity.class);
        MyAdressActivity addresses = screen.get();
        click(addresses, R.id.add_adress);
        AddAdressActivity add = next(addresses, AddAdressActivity.class);
        // An empty form fails on the name first.
        click(add, R.id.be_sure);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.user_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.user_phone)).setText("13800000006");
        ((EditText) add.findViewById(R.id.input_adress)).setText("东长安街1号");
        // Name, phone and street are filled but no region yet, so the region is what's missing.
        click(add, R.id.be_sure);
        awaitToast("请选择收货地址");
        click(add, R.id.select_adress);
        pickRegion();
        assertEquals("北京市北京市东城区", text(add, R.id.select_adress_tv));
        click(add, R.id.be_sure);
        awaitToast("添加成功");
        assertTrue(add.isFinishing());
        JsonObject first = rows("addresses", me).get(0);
        assertEquals("110101", Store.text(first, "area_id"));
        // The first address of a user is stored as the default.
        assertEquals("1", Store.text(first, "is_default"));
        // A second, non-default address added straight to the store.
        insert("addresses", row("user_id", me, "name", "钱七", "mobile", "13800000005", "address", "上海市上海市黄浦区",
                "address_detail", "南京东路1号", "pro_id", "310000", "city_id", "310100", "area_id", "310101", "is_default", "0"));

        // Pause and resume reload the list so both addresses show.
        screen.pause().resume();
        RecyclerView rows = list(addresses, R.id.adress_recycler);
        await(() -> rows.getAdapter().getItemCount() == 2);
        clickRow(rows, 0, R.id.address_bianji);
        AddAdressActivity edit = next(addresses, AddAdressActivity.class);
        // The edit form opens filled in from row 0's address.
        assertEquals("赵六", ((EditText) edit.findViewById(R.id.user_name)).getText().toString());
        assertEquals("北京市北京市东城区", text(edit, R.id.select_adress_tv));
        ((EditText) edit.findViewById(R.id.user_name)).setText("赵小六");
        click(edit, R.id.be_sure);
        awaitToast("修改成功");
        assertEquals("赵小六", Store.text(first, "name"));
        // Editing changes the same row in place: its name is updated and the count stays 2.
        assertEquals(2, rows("addresses", me).size());

        screen.pause().resume();
        // Ticking row 1 makes it the default: the first loses its flag, the app keeps it as the
        // chosen address and the server returns it.
        clickRow(rows, 1, R.id.select_img);
        awaitToast("已设为默认地址");
        assertEquals("0", Store.text(first, "is_default"));
        assertEquals("钱七", MyApplication.adressData.getName());
        assertTrue(post("personalShopmallGetAddress", "user_id", me).contains("\"name\":\"钱七\""));
    }

    // ---- opening a shop

    /** Picks a picture for a slot of the form, as the gallery hands it back. */
    private static File pickPicture(BecomeBusinessTwo form, int slot, String name) throws Exception {
        // Called before every click on a picture slot.
        Gallery.pickerReady();
        click(form, slot);
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertNotNull("the gallery didn't open", gallery);
        // A small temporary file with a .jpg suffix stands for the picked picture; the uploaded
        // names are checked for that suffix.
        File picture = File.createTempFile(name, ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Path and compressed path both point at the file and compressed is set, so whichever path
        // the form reads gives this file.
        media.setCompressPath(picture.getPath());
        media.setCompressed(true);
        // Delivered against the intent the gallery was started with, so the form gets it as the
        // reply to its own request.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idle();
        return picture;
    }

    @Test
    public void openingAShopGoesFromTheNoticeToTheFormWithPicturesAndOnToThePayment() throws Exception {
        String me = signIn("开店用户");
        // while the server refuses the profile, the button still opens the notice
        JsonObject account = server.store.find("users", "id", me);
        synchronized (server.store) {
            server.store.table("users").remove(account);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_my);
        StubBackend.awaitReplies();
        click(main, R.id.to_store);
        assertEquals(BecomeBusiness.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        synchronized (server.store) {
            // The account is restored before the notice is opened the normal way.
            server.store.table("users").add(account);
        }

        BecomeBusiness notice = open(R.id.to_store, BecomeBusiness.class);
        assertEquals("成为商家", text(notice, R.id.mTitle_become_business));
        // Submitting before agreeing only warns; after agreeing, the notice closes and starts the
        // form.
        click(notice, R.id.become_business_submit);
        assertEquals("请同意认证须知", ShadowToast.getTextOfLatestToast());
        click(notice, R.id.become_business_agreebutton_layout);
        click(notice, R.id.become_business_submit);
        assertTrue(notice.isFinishing());

        BecomeBusinessTwo form = next(notice, BecomeBusinessTwo.class);
        // Waits until the form's start-up reply has hidden this view.
        await(() -> form.findViewById(R.id.renzheng_tishi).getVisibility() == View.GONE);
        ((EditText) form.findViewById(R.id.become_business_two_dianpu_name)).setText("小周琴行");
        ((EditText) form.findViewById(R.id.become_business_two_dianpu_zhuying)).setText("钢琴");
        ((EditText) form.findViewById(R.id.become_business_two_dianpu_username)).setText("小周");
        ((EditText) form.findViewById(R.id.become_business_two_dianpu_phone)).setText("13800000004");
        ((EditText) form.findViewById(R.id.become_business_two_dianpu_address2)).setText("人民路8号");
        ((EditText) form.findViewById(R.id.become_business_two_dianpu_des)).setText("专营钢琴");
        // The region is still empty, so the form reports missing information.
        click(form, R.id.become_business_submit_two);
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());
        click(form, R.id.become_business_two_dianpu_address1);
        pickRegion();
        assertEquals("北京市北京市东城区", text(form, R.id.become_business_two_dianpu_address1));
        // With the region picked, the pictures are what's missing.
        click(form, R.id.become_business_submit_two);
        assertEquals("缺少图片", ShadowToast.getTextOfLatestToast());

        File license = pickPicture(form, R.id.become_business_two_upimg_layout, "license");
        // Once a picture is set, the slot's plus sign is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.become_business_two_upimg_jia).getVisibility());
        File card = pickPicture(form, R.id.become_business_two_upimg2_layout, "card");
        click(form, R.id.become_business_submit_two);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        JsonObject application = rows("shop_applications", me).get(0);
        assertEquals("小周琴行", Store.text(application, "bus_name"));
        assertEquals("110101", Store.text(application, "area_id"));
        // The application is stored unpaid, with both picture names ending .jpg, before the
        // payment dialog opens.
        assertEquals("0", Store.text(application, "paid"));
        assertTrue(Store.text(application, "img_url").endsWith(".jpg"));
        assertTrue(Store.text(application, "card_url").endsWith(".jpg"));

        // Item 1 of the payment dialog is chosen; the payment reports cancelled and the form stays
        // open.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        awaitToast("支付已取消");
        assertTrue(!form.isFinishing());
        // The verify reply for this user carries code 100 once an unpaid application exists.
        assertTrue(post("personalIsVerify", "user_id", me).contains("\"code\":100"));

        // The unpaid application is taken again and leads to the payment once more.
        AlertDialog firstPayment = ShadowAlertDialog.getLatestAlertDialog();
        // A second submit must open a new payment dialog; the latest dialog is compared against
        // the first to tell them apart.
        click(form, R.id.become_business_submit_two);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != firstPayment && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The unpaid application is reused, not added again.
        assertEquals(1, rows("shop_applications", me).size());
    }

    // ---- wallet

    @Test
    public void walletShowsTheBalanceWithdrawsToWechatOrAlipayAndListsTheRecord() throws Exception {
        String me = signIn("钱包用户");
        // Incomes of 88.00 and 50.00 give a balance of 138.00 and two list rows.
        insert("wallet_incomes", row("user_id", me, "from_user_id", "2", "money", "88.00"));
        insert("wallet_incomes", row("user_id", me, "from_user_id", "3", "money", "50.00"));
        MyWalletActivity wallet = open(R.id.wodeqianbao, MyWalletActivity.class);
        await(() -> "138.00".equals(text(wallet, R.id.my_money)));
        assertEquals(2, list(wallet, R.id.wallet_recycler).getAdapter().getItemCount());

        click(wallet, R.id.get_money);
        CashWithdrawalActivity cash = next(wallet, CashWithdrawalActivity.class);
        // An empty amount is refused on the spot.
        click(cash, R.id.go_pay);
        assertEquals("提现不能为空", ShadowToast.getTextOfLatestToast());
        EditText money = cash.findViewById(R.id.money);
        // 500 is more than the 138.00 balance, so the server refuses it.
        type(money, "500");
        click(cash, R.id.go_pay);
        awaitToast("余额不足");
        money.setText("");
        // 30 fits the balance and the screen closes once the request is accepted.
        type(money, "30");
        click(cash, R.id.go_pay);
        awaitToast("提现申请已提交");
        assertTrue(cash.isFinishing());

        click(wallet, R.id.get_money);
        cash = next(wallet, CashWithdrawalActivity.class);
        // The second withdrawal goes to Alipay, which asks for a payee in a dialog fragment.
        click(cash, R.id.select_alipay);
        money = cash.findViewById(R.id.money);
        type(money, "20");
        click(cash, R.id.go_pay);
        DialogFragment payee = (DialogFragment) ((FragmentActivity) cash).getSupportFragmentManager().findFragmentByTag("CashWithdrawalActivity");
        click(payee.getDialog().findViewById(R.id.dialog_zfb_submit));
        assertEquals("支付宝用户姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) payee.getDialog().findViewById(R.id.dialog_zfb_name)).setText("张三");
        ((EditText) payee.getDialog().findViewById(R.id.dialog_zfb_phone)).setText("1380000");
        click(payee.getDialog().findViewById(R.id.dialog_zfb_submit));
        assertEquals("手机格式输入不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) payee.getDialog().findViewById(R.id.dialog_zfb_phone)).setText("13800000009");
        click(payee.getDialog().findViewById(R.id.dialog_zfb_submit));
        CashWithdrawalActivity alipay = cash;
        await(alipay::isFinishing);
        List<JsonObject> withdrawals = rows("withdrawals", me);
        // Both withdrawals are stored; the second, in store order, is the 20.00 one to 张三.
        assertEquals(2, withdrawals.size());
        assertEquals("20.00", Store.text(withdrawals.get(1), "money"));
        assertEquals("张三", Store.text(withdrawals.get(1), "user_name"));

        // The right title of the withdrawal screen opens the record list.
        click(alipay, R.id.righttitle);
        CashRecordActivity record = next(alipay, CashRecordActivity.class);
        RecyclerView records = list(record, R.id.wallet_recycler);
        await(() -> records.getAdapter().getItemCount() == 2);
        // Laid out again after the rows arrived, so row 0's views exist.
        list(record, R.id.wallet_recycler);
        // Row 0 is the Alipay withdrawal of 20.00, the later of the two.
        assertEquals("支付宝提现", ((TextView) rowView(records, 0, R.id.type)).getText().toString());
        assertEquals("￥20.00", ((TextView) rowView(records, 0, R.id.money)).getText().toString());
    }

    @Test
    public void theAmountTakesDigitsWithAtMostTwoDecimals() {
        signIn("输入用户");
        // Built directly, without the main screen, since only the amount field is tested.
        CashWithdrawalActivity cash = Robolectric.buildActivity(CashWithdrawalActivity.class).setup().get();
        EditText money = cash.findViewById(R.id.money);
        // The third decimal is rejected: 12.567 keeps 12.56.
        type(money, "12.567");
        assertEquals("12.56", money.getText().toString());
        money.setText("");
        // A leading point is rejected, so .5 leaves only 5.
        type(money, ".5");
        assertEquals("5", money.getText().toString());
    }
}
