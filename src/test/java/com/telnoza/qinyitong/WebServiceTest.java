package com.telnoza.qinyitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnoza.qinyitong.activity.city.SelectCityActivity;
import com.telnoza.qinyitong.activity.my.MineShopCar;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.activity.x5webview.X5WebFragmentActivity;
import com.telnoza.qinyitong.fragment.ServiceFragmentWeb;
import com.telnoza.qinyitong.model.RecentKeyWord;
import com.telnoza.qinyitong.model.UserBean;
import com.telnoza.qinyitong.model.UserLocation;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.SharedPreferencesUtils;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The web screens (product, VIP and service pages, whose jobs arrive as the page's navigations to
 * javascripttoapp:// URLs that the screens intercept) and the city screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
    /**
     * Gives the tests direct access to the stub store to insert rows and read back orders.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Reloads seed data, so order counts and seeded rows such as service order 1 start the
        // same in every test.
        server = StubBackend.start();
        signIn("1");
        UserLocation here = new UserLocation();
        here.setLng(116.5);
        here.setLat(39.5);
        // The screens read this static location when building URLs and orders: the service tab URL
        // and service orders carry 116.5 and 39.5.
        MyApplication.userLocation = here;
    }

    private static void signIn(String id) {
        // Parses a minimal user from JSON; the token is "t" plus the id, which the product page
        // URL shows as token=t3 for user 3.
        MyApplication.userBean = new GsonUtils<UserBean>().getBeanEasyData("{\"id\":\"" + id + "\",\"token\":\"t" + id + "\"}", UserBean.class);
    }

    private static android.webkit.WebView view(WebView web) {
        // The cast relies on the X5 view wrapping a platform WebView here; Robolectric's shadow of
        // it then gives the loaded URL, the clients and the history.
        return (android.webkit.WebView) web.getView();
    }

    /** The page navigates to this URL: the screen's WebViewClient gets it as from the page. */
    private static boolean navigate(WebView web, String url) {
        // Returns whether the screen's client took the URL over instead of loading it; the tests
        // expect true for every javascripttoapp URL.
        return shadowOf(view(web)).getWebViewClient().shouldOverrideUrlLoading(view(web), url);
    }

    /** Chooses in the "请选择支付方式" list: 0 WeChat Pay, 1 Alipay. */
    private static void pay(int way) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title check makes sure the latest dialog is the payment chooser and not an earlier
        // or other one.
        assertEquals("请选择支付方式", shadowOf(dialog).getTitle());
        shadowOf(dialog).clickOnItem(way);
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Only works when the awaited text differs from the latest toast already shown; each test
        // orders its steps so that consecutive awaited toasts differ.
        StubBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private List<JsonObject> rows(String table, String field, String value) {
        // Filters under the store's own lock, the same one the address insert below takes,
        // matching rows by the field's text form.
        synchronized (server.store) {
            return server.store.where(table, r -> Store.text(r, field).equals(value));
        }
    }

    private JsonObject newest(String table, String field, String value) {
        List<JsonObject> found = rows(table, field, value);
        // The last match is taken as the newest row; null when nothing matches.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    @Test
    public void buyingAProductNowAsksForAnAddressThenOrdersItUnpaid() throws Exception {
        signIn("3");
        // Type 1 with id "1" opens the product page, whose URL carries user 3's id and token.
        X5WebActivity activity = Robolectric.buildActivity(X5WebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                X5WebActivity.class).putExtra("type", 1).putExtra("id", "1")).setup().get();
        WebView web = activity.findViewById(R.id.x5_web);
        assertEquals("https://h5.example/store/#/pages/goodsInfo/goodsInfo?userid=3&id=1&token=t3", shadowOf(view(web)).getLastLoadedUrl());
        // paying before buying now has nothing to pay
        assertTrue(navigate(web, "javascripttoapp://QinyitongRobOrder?"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        String buyNow = "javascripttoapp://QinyitongUnderOrder?user_id=3&type_id=1&id=1&number=2";
        // User 3 has no address in the store yet, so buying now stops with the address toast.
        assertTrue(navigate(web, buyNow));
        awaitToast("请添加收货地址");

        JsonObject address = new JsonObject();
        address.addProperty("user_id", "3");
        address.addProperty("name", "阿杰");
        address.addProperty("mobile", "13800000003");
        address.addProperty("address", "上海市上海市徐汇区");
        address.addProperty("address_detail", "漕溪北路1号");
        address.addProperty("is_default", "1");
        int addressId;
        // insert returns the new row's id, which the order later has to carry as address_id.
        synchronized (server.store) {
            addressId = server.store.insert("addresses", address);
        }
        navigate(web, buyNow);
        // A one-element array holds the found intent because the lambda cannot assign a local
        // variable.
        Intent[] next = new Intent[1];
        StubBackend.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MineShopCar.class.getName(), next[0].getComponent().getClassName());

        // Counted before paying so the test can check that paying adds exactly one order for user
        // 3.
        int before = rows("orders", "user_id", "3").size();
        assertTrue(navigate(web, "javascripttoapp://QinyitongRobOrder?"));
        pay(0);
        awaitToast("支付失败");
        assertEquals(before + 1, rows("orders", "user_id", "3").size());
        JsonObject order = newest("orders", "user_id", "3");
        // The order carries product 1, type 1 and number 2 from the buy-now URL, the inserted
        // address and status "1".
        assertEquals("1", Store.text(order, "product_id"));
        assertEquals("1", Store.text(order, "type_id"));
        assertEquals("2", Store.text(order, "number"));
        assertEquals(String.valueOf(addressId), Store.text(order, "address_id"));
        assertEquals("1", Store.text(order, "status"));
    }

    @Test
    public void buyingVipFromTheVipPageOrdersItUnpaid() throws Exception {
        // Type 3 opens the VIP price page for user 1 and titles the screen VIP充值.
        X5WebActivity activity = Robolectric.buildActivity(X5WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class).putExtra("type", 3)).setup().get();
        WebView web = activity.findViewById(R.id.x5_web);
        assertEquals("https://h5.example/store/#/pages/vipprice/vipprice?user_id=1", shadowOf(view(web)).getLastLoadedUrl());
        assertEquals("VIP充值", ((TextView) activity.findViewById(R.id.mTitle_mine_clazz_title)).getText().toString());

        // Package 9 does not exist; the backend's refusal arrives only after a payment way has
        // been chosen.
        assertTrue(navigate(web, "javascripttoapp://QinyitongBuyVip?id=9"));
        pay(1);
        awaitToast("会员套餐不存在");

        int before = rows("vip_orders", "user_id", "1").size();
        // Package 2 succeeds: choosing Alipay (item 1) stores pay_type "2", price 298.00 and
        // status 待付款.
        navigate(web, "javascripttoapp://QinyitongBuyVip?user_id=1&id=2");
        pay(1);
        awaitToast("支付已取消");
        assertEquals(before + 1, rows("vip_orders", "user_id", "1").size());
        JsonObject order = newest("vip_orders", "user_id", "1");
        assertEquals("2", Store.text(order, "vip_id"));
        assertEquals("298.00", Store.text(order, "price"));
        assertEquals("2", Store.text(order, "pay_type"));
        assertEquals("待付款", Store.text(order, "status"));

        // a volume key leaves the page where it is
        shadowOf(view(web)).pushEntryToHistory("https://h5.example/store/#/pages/vipprice/vipprice?user_id=1");
        shadowOf(view(web)).pushEntryToHistory("https://h5.example/store/#/pages/vipinfo/vipinfo?id=2");
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // onKeyDown returns false for a volume key and goBack is never called, even with two
        // history entries.
        assertEquals(0, shadowOf(view(web)).getGoBackInvocations());
    }

    private ServiceFragmentWeb openServiceTab(MainActivity main) {
        // The tab's URL carries userid=1 and the location from setUp, which the assert below
        // checks before any test uses the tab.
        main.findViewById(R.id.main_tab_service).performClick();
        ServiceFragmentWeb tab = (ServiceFragmentWeb) main.getShownFragment();
        assertEquals("https://web.example/webservers/#/pages/index/index?userid=1&longitude=116.5&latitude=39.5",
                shadowOf(view(tab.getx5Web())).getLastLoadedUrl());
        return tab;
    }

    /**
     * Percent-encoded contact and problem fields shared by the work-order and repair URLs; the
     * store keeps them decoded, e.g. relation_name 李先生, question_text 琴键发涩 and service_time
     * "2024-06-01 10:00" from its %20.
     */
    private static final String CONTACT = "&relation_name=%E6%9D%8E%E5%85%88%E7%94%9F&relation_mobile=13800000001"
            + "&door_money=50.00&service_time=2024-06-01%2010:00&address_detail=%E5%B9%B8%E7%A6%8F%E8%B7%AF1%E5%8F%B7"
            + "&address=110105&cityid=110100&question_text=%E7%90%B4%E9%94%AE%E5%8F%91%E6%B6%A9&question_img=&purpose_adress=%E5%AE%B6";

    @Test
    public void serviceTabPlacesAWorkOrder() throws Exception {
        ServiceFragmentWeb tab = openServiceTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Service 99 does not exist, so the backend refuses after the payment choice.
        assertTrue(navigate(tab.getx5Web(), "javascripttoapp://QinyitongWorkOrder?publish_id=99" + CONTACT));
        pay(0);
        awaitToast("服务不存在");

        navigate(tab.getx5Web(), "javascripttoapp://QinyitongWorkOrder?publish_id=1" + CONTACT);
        pay(0);
        awaitToast("支付失败");
        // The work order is type 1, takes its longitude from the app's location, and WeChat Pay
        // (item 0) stores pay_type "1".
        JsonObject order = newest("service_orders", "publish_id", "1");
        assertEquals("1", Store.text(order, "ordertype"));
        assertEquals("1", Store.text(order, "user_id"));
        assertEquals("李先生", Store.text(order, "relation_name"));
        assertEquals("琴键发涩", Store.text(order, "question_text"));
        assertEquals("2024-06-01 10:00", Store.text(order, "service_time"));
        assertEquals("116.5", Store.text(order, "longitude"));
        assertEquals("1", Store.text(order, "pay_type"));
        assertEquals("待付款", Store.text(order, "status"));
    }

    @Test
    public void serviceTabAcceptsAndPaysTheTwoOrderStepsInTurn() throws Exception {
        // Seeded service order 1 as the store's own row object, so the asserts below see the
        // changes the backend makes to it.
        JsonObject order = server.store.find("service_orders", "id", "1");
        ServiceFragmentWeb tab = openServiceTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        String second = "javascripttoapp://qinyitongorderpaysecond?ordertype=1&id=1";
        assertTrue(navigate(tab.getx5Web(), second));
        pay(0);
        // Paying the second step before the first is agreed is refused, and second_agree stays
        // "0".
        awaitToast("请先确认第一步订单");
        assertEquals("0", Store.text(order, "second_agree"));

        navigate(tab.getx5Web(), "javascripttoapp://qinyitongorderpayfirst?ordertype=1&id=1");
        pay(0);
        awaitToast("支付失败");
        // Paying the first step with WeChat Pay marks it agreed with pay type "1".
        assertEquals("1", Store.text(order, "first_agree"));
        assertEquals("1", Store.text(order, "first_pay_type"));

        navigate(tab.getx5Web(), second);
        pay(1);
        awaitToast("支付已取消");
        // Now the second step goes through: Alipay stores pay type "2" and leaves it 待付款.
        assertEquals("1", Store.text(order, "second_agree"));
        assertEquals("2", Store.text(order, "second_pay_type"));
        assertEquals("待付款", Store.text(order, "second_status"));
    }

    @Test
    public void serviceTabPostsARepairRequest() throws Exception {
        ServiceFragmentWeb tab = openServiceTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        String rob = "javascripttoapp://QinyitongRobOrder?pay_style=2&name=%E7%90%B4%E5%BC%A6%E6%96%AD%E4%BA%86" + CONTACT;
        // An empty repair_config_id is refused with the order-type toast before any order is
        // stored.
        assertTrue(navigate(tab.getx5Web(), rob + "&repair_config_id="));
        pay(0);
        awaitToast("请选择工单类型");

        navigate(tab.getx5Web(), rob + "&repair_config_id=1");
        pay(0);
        awaitToast("支付失败");
        // The repair request is found by its decoded name and stored as order type 2 with the
        // app's latitude.
        JsonObject order = newest("service_orders", "name", "琴弦断了");
        assertEquals("2", Store.text(order, "ordertype"));
        assertEquals("1", Store.text(order, "repair_config_id"));
        assertEquals("李先生", Store.text(order, "relation_name"));
        assertEquals("39.5", Store.text(order, "latitude"));
        assertEquals("待付款", Store.text(order, "status"));
    }

    @Test
    public void serviceOrdersScreenPostsARepairRequestThroughItsPage() throws Exception {
        X5WebFragmentActivity activity = Robolectric.buildActivity(X5WebFragmentActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.service_x5_web);
        // The orders screen loads its own page for user 1; a repair URL without repair_config_id
        // is accepted here.
        assertEquals("https://app.example/orders/#/pages/orders/orders?userid=1", shadowOf(view(web)).getLastLoadedUrl());
        navigate(web, "javascripttoapp://QinyitongRobOrder?pay_style=1&name=%E8%B0%83%E9%9F%B3" + CONTACT);
        pay(1);
        awaitToast("支付已取消");
        JsonObject order = newest("service_orders", "name", "调音");
        assertEquals("2", Store.text(order, "ordertype"));
        assertEquals("李先生", Store.text(order, "relation_name"));
        // Choosing Alipay on this screen stores pay_type "2".
        assertEquals("2", Store.text(order, "pay_type"));
    }

    @Test
    public void backKeyStepsBackThroughTheServicePageFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceFragmentWeb tab = openServiceTab(main);
        // The page has gone on from its home to a detail page.
        shadowOf(view(tab.getx5Web())).pushEntryToHistory(shadowOf(view(tab.getx5Web())).getLastLoadedUrl());
        shadowOf(view(tab.getx5Web())).pushEntryToHistory("https://web.example/webservers/#/pages/detail/detail?id=1");
        // With history on the page, back is consumed: onKeyDown returns true and goBack is called
        // once instead of finishing the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(view(tab.getx5Web())).getGoBackInvocations());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theServiceTabGivesUpLocationUpdatesWithTheScreen() {
        // Location permissions are granted and GPS enabled but no fix is simulated, so the tab
        // shows its location-failure toast while a listener stays registered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        android.location.LocationManager locations = (android.location.LocationManager) main.get().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        openServiceTab(main.get());
        assertEquals("定位失败，请查看网络或GPS是否开启！", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // Taking the screen down to destroy has to remove every location listener the tab
        // registered.
        main.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aPhotoPickedForTheServicePageGoesBackToIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.webkit.WebView page = view(openServiceTab(main).getx5Web());
        List<Uri[]> given = new ArrayList<>();
        // The list's add method serves as the page's file callback; returning true means the tab
        // handles the chooser itself.
        assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, given::add, null));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // The tab starts the picker for result with request code 2005.
        assertEquals(2005, picker.requestCode);
        LocalMedia photo = new LocalMedia();
        photo.setCompressPath("/sdcard/DCIM/piano.jpg");
        // The result carries one picked photo; its compressed path is what reaches the page, as a
        // file Uri.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        assertEquals(1, given.size());
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/piano.jpg")), given.get(0)[0]);
    }

    // ---- the city screen ----

    private static void idle() {
        // A short clock step lets posted list scrolls and updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shown row of the list whose text is this name, or null. */
    private static View row(ViewGroup list, String name) {
        // Only rows currently laid out are children; rows of the city list and of the search
        // results use different title views, so both ids are tried.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView title = child.findViewById(R.id.tv_title);
            if (title == null) title = child.findViewById(R.id.address_province);
            if (title != null && name.contentEquals(title.getText())) return child;
        }
        return null;
    }

    private static List<String> savedSearches() {
        // The history saved under "search_city" in the "searchs" preferences, newest key first.
        return new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), "searchs").getObject("search_city", RecentKeyWord.class).getKeys();
    }

    @Test
    public void chooseACityFromTheList() throws Exception {
        // With no city name the current-city entry chooses nothing and the screen stays open.
        MyApplication.cityName = null;
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.recyclerview);
        // The hot-city grid fills from a backend reply, so the test waits for its single entry
        // first.
        StubBackend.await(() -> ((android.widget.GridView) activity.findViewById(R.id.hot_city)).getCount() == 1);
        // no city is chosen yet: the current-city entry chooses none
        activity.findViewById(R.id.gsp_city).performClick();
        assertFalse(activity.isFinishing());
        View beijing = row(list, "北京");
        assertNotNull(beijing);
        beijing.performClick();
        assertEquals("北京", MyApplication.cityName);
        assertEquals("110100", MyApplication.cityId);
        assertEquals(39.90, MyApplication.latitude, 0.001);
        assertEquals(116.41, MyApplication.longitude, 0.001);
        // Choosing a city puts its name at the front of the saved searches and finishes the
        // screen.
        assertEquals("北京", savedSearches().get(0));
        assertTrue(activity.isFinishing());

        // the current-city entry chooses it again
        MyApplication.cityId = null;
        SelectCityActivity again = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        again.findViewById(R.id.gsp_city).performClick();
        assertEquals("110100", MyApplication.cityId);
        assertTrue(again.isFinishing());
    }

    @Test
    public void chooseACityByItsIndexLetter() {
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.recyclerview);
        View bar = activity.findViewById(R.id.qib);
        assertNull(row(list, "上海"));
        // The bar is taken as 23 equal cells; a touch at cell × (k + 0.5) hits the middle of cell
        // k, so 17.5 touches cell 17 and 2.5 touches cell 2.
        float cell = bar.getHeight() / 23f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, cell * 17.5f, 0));
        idle();
        // Cell 17 scrolls 上海 into view and 北京 out of it.
        assertNull(row(list, "北京"));
        // a letter above the rows shown brings its own cities
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, cell * 2.5f, 0));
        idle();
        assertNotNull(row(list, "北京"));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, cell * 17.5f, 0));
        idle();
        row(list, "上海").performClick();
        assertEquals("上海", MyApplication.cityName);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chooseACityBySearchKeepingTheSearch() {
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        EditText key = activity.findViewById(R.id.sr_key_world);
        ViewGroup results = activity.findViewById(R.id.serch_city);
        // A whitespace-only key is refused on the search action.
        key.getText().append("  ");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入正确搜索内容", ShadowToast.getTextOfLatestToast());
        key.getText().clear();

        // Typing alone runs the search: no city matches, so the toast shows and the results stay
        // hidden.
        key.getText().append("火星");
        assertEquals("没有您要搜索的城市", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, results.getVisibility());
        key.getText().clear();

        key.getText().append("州");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview).getVisibility());
        // 州 matches eight cities; the results replace the main list, which is hidden.
        assertEquals(8, results.getChildCount());
        row(results, "杭州").performClick();
        assertEquals("杭州", MyApplication.cityName);
        assertEquals("330100", MyApplication.cityId);
        // The typed key, not the chosen city, is saved, both in the preferences and in
        // MyApplication.serchCity.
        assertEquals("州", savedSearches().get(0));
        assertEquals("州", MyApplication.serchCity.getKeys().get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSearchHistoryKeepsTheTwelveNewest() {
        // Each key is inserted at the front, so the list holds 城12 down to 城1, twelve entries.
        for (int i = 1; i <= 12; i++) {
            MyApplication.serchCity.getKeys().add(0, "城" + i);
        }
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        EditText key = activity.findViewById(R.id.sr_key_world);
        key.getText().append("城12");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching a key already in the history leaves the count at 12, so no duplicate is added.
        assertEquals(12, MyApplication.serchCity.getKeys().size());
        key.getText().clear();
        key.getText().append("广");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> kept = savedSearches();
        assertEquals(12, kept.size());
        // A new key goes first and the oldest, 城1, drops out: 广, 城12, …, 城2, still twelve.
        assertEquals("广", kept.get(0));
        assertEquals("城12", kept.get(1));
        assertEquals("城2", kept.get(11));
    }
}
