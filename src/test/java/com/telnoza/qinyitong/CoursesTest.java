/*
 * Drives the courses screens under Robolectric against a stub backend started fresh before each
 * test. The signed-in user is set directly in MyApplication.userBean. Helpers click and type,
 * idling the main looper afterwards, and follow started intents into real activities. They also
 * force a RecyclerView to lay out so a row's view exists, and answer picture-picker requests in
 * PictureSelector's own result format. Reads and writes of the stub store are synchronized on the
 * store object. Endpoints made to fail with failing are put back with StubBackend.restore, and
 * WeChat pay replies are built as intents that start WXPayEntryActivity directly.
 */
package com.telnoza.qinyitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telnoza.qinyitong.activity.clazz.AuthenticationActivity;
import com.telnoza.qinyitong.activity.clazz.CourseDetailsActivity;
import com.telnoza.qinyitong.activity.clazz.InstructorCertificationActivity;
import com.telnoza.qinyitong.activity.clazz.LecturerHomepageActivity;
import com.telnoza.qinyitong.activity.clazz.MineUpedClassListActivity;
import com.telnoza.qinyitong.activity.clazz.PayForClassOderActivity;
import com.telnoza.qinyitong.activity.clazz.UpClassVideoActivity;
import com.telnoza.qinyitong.activity.my.BuyClassRecordActivity;
import com.telnoza.qinyitong.activity.my.MyClassLiulanListActivity;
import com.telnoza.qinyitong.model.UserBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zhouyou.recyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The courses tab: lecturers, a lecturer's page, course details, buying a course, the lecturer
 * application, uploading a course, bought courses and the browsing history.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {
    /**
     * Replaced in each setUp; its store holds the seeded users, lecturers, courses and the rows
     * the tests check.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubBackend.start();
    }

    private static void signIn(String id, String mobile) {
        // Only id, mobile and the token "t" are set. The id is what later store rows, such as
        // course_orders or teacher_stars, are matched on.
        MyApplication.userBean = new GsonUtils<UserBean>().getBeanEasyData(
                "{\"id\":\"" + id + "\",\"mobile\":\"" + mobile + "\",\"token\":\"t\"}", UserBean.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * One overload reads from any view, such as a list row or header; the other reads from an
     * activity's window.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * No idle is needed, because the value is read only when a later click acts on it.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The activity the given one started, started in turn. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Pops the next started intent, so successive calls return successive screens.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out at exactly 1080 by 4000 so the holder at that position is bound. A
        // position not laid out within that height gives a null holder, and the call fails there.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the picker the screen opened with these files, as PictureSelector returns them. */
    private static void pick(Activity activity, String mimeType, File... files) {
        // Pops the pending start-for-result, so the answer below goes back with that request's own
        // code.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        List<LocalMedia> media = new ArrayList<>();
        for (File file : files) {
            LocalMedia m = new LocalMedia();
            // Both the path and the compressed path point to the same file and it is marked
            // compressed, so either path the screen reads finds it.
            m.setPath(file.getPath());
            m.setCompressPath(file.getPath());
            m.setCompressed(true);
            m.setMimeType(mimeType);
            media.add(m);
        }
        // Delivers RESULT_OK with PictureSelector's own result extras, then idles so the screen's
        // handling of the result finishes.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        idle();
    }

    private static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file's bytes include its name, so two picked files never have the same content.
            out.write(("content of " + name).getBytes("UTF-8"));
        }
        return file;
    }

    /** Makes the endpoint answer a failure whose data is no object, as an error reply does. */
    private static void failing(String endpoint) throws Exception {
        // Every request to that endpoint gets the "服务器繁忙" failure until StubBackend.restore is
        // called.
        StubBackend.answer(endpoint, r -> StubServer.fail("服务器繁忙"));
    }

    private List<JsonObject> rows(String table, String field, String value) {
        // Locks the store as the tests do when they change rows. The returned rows are the store's
        // own objects, so a test can edit them in place under the same lock.
        synchronized (server.store) {
            return server.store.where(table, r -> value.equals(Store.text(r, field)));
        }
    }

    @Test
    public void coursesTabListsLecturersPageByPageAndRefreshes() throws Exception {
        signIn("1", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        XRecyclerView list = main.findViewById(R.id.service_xrecyc);
        // 12 approved lecturers, 10 a page (each count has the footer row)
        StubBackend.await(() -> list.getAdapter().getItemCount() == 11);
        // The title's text follows the signed-in user's lecturer status, which arrives in a reply
        // of its own; for user 1 it reads "讲师认证".
        TextView title = main.findViewById(R.id.title);
        StubBackend.await(() -> "讲师认证".equals(title.getText().toString()));

        // Laying the list out down to the footer at position 10, then reporting an idle scroll,
        // makes it load page two: 12 lecturers plus the footer give 13.
        row(list, 10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StubBackend.await(() -> list.getAdapter().getItemCount() == 13);

        // A pull-down reloads from page one and drops page two, back to 10 plus the footer.
        FindTest.pullDown(list);
        StubBackend.await(() -> list.getAdapter().getItemCount() == 11);

        // With no approved lecturers the server reports no pages; a later pull still reloads.
        List<JsonObject> approved = rows("teachers", "status", "2");
        // Moving every approved lecturer to status "1" leaves the list with only its footer after
        // the next pull.
        synchronized (server.store) {
            approved.forEach(t -> t.addProperty("status", "1"));
        }
        FindTest.pullDown(list);
        StubBackend.await(() -> list.getAdapter().getItemCount() == 1);
        // Lets the empty reply finish on the main thread before the rows change back.
        idle();
        synchronized (server.store) {
            approved.forEach(t -> t.addProperty("status", "2"));
        }
        // Lays the list out again before the pull that is expected to fill it.
        row(list, 0);
        FindTest.pullDown(list);
        StubBackend.await(() -> list.getAdapter().getItemCount() == 11);

        // Not a lecturer: the "my courses" button says what is missing.
        click(main, R.id.serch);
        // Read with no wait, so the button's answer for a user who is not a lecturer comes
        // straight from the app.
        assertEquals("讲师认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lecturerPageShowsTheCoursesAndStarsTheLecturer() throws Exception {
        signIn("1", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        XRecyclerView lecturers = main.findViewById(R.id.service_xrecyc);
        StubBackend.await(() -> lecturers.getAdapter().getItemCount() > 1);
        row(lecturers, 0).performClick();
        LecturerHomepageActivity page = next(main, LecturerHomepageActivity.class);
        // The first lecturer row opens the page for user 2.
        assertEquals("2", page.getIntent().getStringExtra("userId"));

        XRecyclerView courses = page.findViewById(R.id.recycker_lecturer_homepage);
        int count = rows("courses", "user_id", "2").size();
        // The adapter holds a header, one row per course and a footer, hence count + 2.
        StubBackend.await(() -> courses.getAdapter().getItemCount() == count + 2);
        View header = row(courses, 0);
        assertEquals("王老师", text(header, R.id.teacher_head_name));
        assertEquals("关注数: 1", text(header, R.id.teacher_head_guanzhu));

        // Each tap on the follow area toggles: first a star row is added and the count goes from 1
        // to 2, then the row is removed and the count goes back to 1.
        header.findViewById(R.id.teacher_head_guanzhu_layout).performClick();
        StubBackend.await(() -> "关注数: 2".equals(text(header, R.id.teacher_head_guanzhu)));
        assertEquals(1, rows("teacher_stars", "user_id", "1").size());
        header.findViewById(R.id.teacher_head_guanzhu_layout).performClick();
        StubBackend.await(() -> "关注数: 1".equals(text(header, R.id.teacher_head_guanzhu)));
        assertEquals(0, rows("teacher_stars", "user_id", "1").size());

        // A lecturer can't star himself: the backend refuses and the count stays.
        signIn("2", "13800000002");
        // The same page opened by the lecturer himself, user 2.
        Intent own = new Intent(RuntimeEnvironment.getApplication(), LecturerHomepageActivity.class).putExtra("userId", "2");
        LecturerHomepageActivity ownPage = Robolectric.buildActivity(LecturerHomepageActivity.class, own).setup().get();
        XRecyclerView ownCourses = ownPage.findViewById(R.id.recycker_lecturer_homepage);
        StubBackend.await(() -> ownCourses.getAdapter().getItemCount() == count + 2);
        View ownHeader = row(ownCourses, 0);
        ownHeader.findViewById(R.id.teacher_head_guanzhu_layout).performClick();
        // No change is expected, so there is nothing to await. Thirty rounds of a 10 ms sleep and
        // an idle give about 300 ms for the reply to arrive and be handled.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("关注数: 1", text(ownHeader, R.id.teacher_head_guanzhu));
        assertEquals(0, rows("teacher_stars", "user_id", "2").size());
    }

    @Test
    public void lecturerPageCopesWithAMissingProfileAFailedListAndBeingClosed() throws Exception {
        // Not a lecturer: no profile comes, and the follow area does nothing.
        signIn("1", "13800000001");
        // User 3 is not a lecturer, so the page gets no profile.
        Intent nobody = new Intent(RuntimeEnvironment.getApplication(), LecturerHomepageActivity.class).putExtra("userId", "3");
        LecturerHomepageActivity none = Robolectric.buildActivity(LecturerHomepageActivity.class, nobody).setup().get();
        StubBackend.awaitReplies();
        XRecyclerView empty = none.findViewById(R.id.recycker_lecturer_homepage);
        // Row 0 is the header even without a profile, and tapping its follow area must add no star
        // row.
        row(empty, 0).findViewById(R.id.teacher_head_guanzhu_layout).performClick();
        StubBackend.awaitReplies();
        assertEquals(0, rows("teacher_stars", "user_id", "1").size());

        // A failed course list ends the refresh, so a later pull loads the courses.
        Intent lecturer = new Intent(RuntimeEnvironment.getApplication(), LecturerHomepageActivity.class).putExtra("userId", "2");
        // Counted before the failing list, for the reload later in the test.
        int count = rows("courses", "user_id", "2").size();
        failing("classGetCourseList");
        LecturerHomepageActivity page = Robolectric.buildActivity(LecturerHomepageActivity.class, lecturer).setup().get();
        try {
            StubBackend.awaitReplies();
        } finally {
            StubBackend.restore();
        }
        XRecyclerView courses = page.findViewById(R.id.recycker_lecturer_homepage);
        // After the failed list only the header and footer remain: 2 items.
        assertEquals(2, courses.getAdapter().getItemCount());
        row(courses, 0);
        FindTest.pullDown(courses);
        StubBackend.await(() -> courses.getAdapter().getItemCount() == count + 2);

        // Closed before its replies come (the backend holds them till then): they are dropped.
        synchronized (server.store) {
            // Holding the store lock while the page is set up and destroyed keeps its replies back
            // until the screen is gone. The awaitReplies that follows lets them arrive at the
            // destroyed screen.
            Robolectric.buildActivity(LecturerHomepageActivity.class, lecturer).setup().pause().stop().destroy();
        }
        StubBackend.awaitReplies();
    }

    @Test
    public void aCourseWithoutPicturesIsListedAndCanBeBought() throws Exception {
        signIn("1", "13800000001");
        JsonObject course = new JsonObject();
        course.addProperty("user_id", 2);
        course.addProperty("name", "无图课程");
        course.addProperty("create_time", "2024-06-01");
        course.addProperty("price", "9.00");
        // An empty desc_img array is the case under test: the course still lists, opens and can be
        // bought.
        course.add("desc_img", new com.google.gson.JsonArray());
        course.addProperty("desc_text", "没有图片");
        course.addProperty("video_url", "http://127.0.0.1:18080/uploads/seed-c1.mp4");
        synchronized (server.store) {
            server.store.insert("courses", course);
        }
        Intent lecturer = new Intent(RuntimeEnvironment.getApplication(), LecturerHomepageActivity.class).putExtra("userId", "2");
        LecturerHomepageActivity page = Robolectric.buildActivity(LecturerHomepageActivity.class, lecturer).setup().get();
        XRecyclerView courses = page.findViewById(R.id.recycker_lecturer_homepage);
        int count = rows("courses", "user_id", "2").size();
        StubBackend.await(() -> courses.getAdapter().getItemCount() == count + 2);
        // Position 1 is the first course after the header, and the test expects the newly inserted
        // course there.
        View first = row(courses, 1);
        assertEquals("无图课程", text(first, R.id.class_title));
        first.performClick();
        CourseDetailsActivity details = next(page, CourseDetailsActivity.class);
        StubBackend.await(() -> "无图课程".equals(text(details, R.id.title_courrse_details)));
        click(details, R.id.buy_courrse_details);
        PayForClassOderActivity pay = next(details, PayForClassOderActivity.class);
        assertEquals("无图课程", text(pay, R.id.class_name));
    }

    @Test
    public void courseDetailsShowTheCourseAndPlayItsVideo() throws Exception {
        signIn("1", "13800000001");
        Intent lecturer = new Intent(RuntimeEnvironment.getApplication(), LecturerHomepageActivity.class).putExtra("userId", "2");
        LecturerHomepageActivity page = Robolectric.buildActivity(LecturerHomepageActivity.class, lecturer).setup().get();
        XRecyclerView courses = page.findViewById(R.id.recycker_lecturer_homepage);
        StubBackend.await(() -> courses.getAdapter().getItemCount() > 2);
        // The second-to-last position is the last course before the footer, which the test expects
        // to be course 1.
        row(courses, courses.getAdapter().getItemCount() - 2).performClick();
        CourseDetailsActivity details = next(page, CourseDetailsActivity.class);
        assertEquals("1", details.getIntent().getStringExtra("classId"));

        StubBackend.await(() -> "钢琴入门十讲".equals(text(details, R.id.title_courrse_details)));
        assertEquals("¥49.00", text(details, R.id.price_courrse_details));
        assertEquals("2人已购买", text(details, R.id.buynum_courrse_details));
        assertEquals("从坐姿和手型讲起，适合零基础", text(details, R.id.desc_courrse_details));
        // Two description images give two child views in the image layout.
        assertEquals(2, ((android.view.ViewGroup) details.findViewById(R.id.descimg_layout_courrse_details)).getChildCount());
        click(details, R.id.detail_player_layout);
        assertEquals("http://127.0.0.1:18080/uploads/seed-c1.mp4", GSYVideoManager.lastPlayedUrl);

        // An unknown course: the backend's message is shown.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("classId", "999");
        // Only the toast with the backend's message is checked; this screen is not kept.
        Robolectric.buildActivity(CourseDetailsActivity.class, unknown).setup();
        StubBackend.await(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    private CourseDetailsActivity details(String classId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("classId", classId);
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        // An empty title means the course reply has not been shown yet, so the helper waits until
        // the title has text.
        StubBackend.await(() -> !text(details, R.id.title_courrse_details).isEmpty());
        return details;
    }

    @Test
    public void buyingACourseMakesAnOrderThatStaysUnpaid() throws Exception {
        signIn("1", "13800000001");
        CourseDetailsActivity details = details("2");
        click(details, R.id.buy_courrse_details);
        PayForClassOderActivity pay = next(details, PayForClassOderActivity.class);
        assertEquals("车尔尼599精讲", text(pay, R.id.class_name));
        // The pay screen shows "99.00" without the "¥" that the details screen adds, as in
        // "¥49.00".
        assertEquals("99.00", text(pay, R.id.pay_price));

        // Choosing Alipay then paying creates an order before the payment itself; here the payment
        // ends as cancelled and the screen stays open.
        click(pay, R.id.ali_pay_clazz_oder);
        click(pay, R.id.pay_pay_clazz_oder);
        StubBackend.await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> orders = rows("course_orders", "user_id", "1");
        // The newest order is the last of the user's rows.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("2", Store.text(order, "course_id"));
        assertEquals("2", Store.text(order, "pay_type"));
        assertEquals("0", Store.text(order, "status"));
        assertFalse(pay.isFinishing());

        // WeChat isn't installed here: the order is made and stays unpaid.
        click(pay, R.id.wx_pay_clazz_oder);
        // The WeChat attempt makes a new order too: the count is one more than it was before.
        click(pay, R.id.pay_pay_clazz_oder);
        StubBackend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders.size() + 1, rows("course_orders", "user_id", "1").size());

        // A course already bought can't be bought again.
        CourseDetailsActivity bought = details("1");
        // The already-bought check comes from the backend on paying, not when the pay screen
        // opens, so the toast is awaited after the pay click.
        click(bought, R.id.buy_courrse_details);
        PayForClassOderActivity again = next(bought, PayForClassOderActivity.class);
        click(again, R.id.pay_pay_clazz_oder);
        StubBackend.await(() -> "您已购买过该课程".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** WeChat's answer as it starts the app's pay-result screen. */
    private static Intent weChatAnswer(int errCode, String flag) {
        // The errCode and extData set here are what WXPayEntryActivity reads back in onResp.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = flag;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + Api.WX_APPID;
        int sdk = 0x27000D00;
        // The intent targets WXPayEntryActivity directly and carries the extras that the SDK's
        // handleIntent reads, with the content naming Api.WX_APPID and the app package set to
        // com.tencent.mm.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", 5)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    @Test
    public void weChatPayResultReachesTheScreenThatPaid() throws Exception {
        signIn("1", "13800000001");
        CourseDetailsActivity details = details("3");
        click(details, R.id.buy_courrse_details);
        PayForClassOderActivity pay = next(details, PayForClassOderActivity.class);

        // An answer flagged "class" that the test expects to show "支付已取消" closes the result
        // screen, but the course pay screen stays open.
        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(-2, "class")).setup().get();
        assertTrue(cancelled.isFinishing());
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // A success flagged "shop" is not for this screen, so the course pay screen stays open.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(0, "shop")).setup();
        idle();
        assertFalse(pay.isFinishing());

        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(0, "class")).setup();
        // A success flagged "class" closes the course pay screen.
        StubBackend.await(pay::isFinishing);
    }

    @Test
    public void applyingToBecomeALecturerSendsTheFormAndAsksForTheFee() throws Exception {
        signIn("1", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.title);
        AuthenticationActivity entry = next(main, AuthenticationActivity.class);
        click(entry, R.id.go_authentication);
        InstructorCertificationActivity form = next(entry, InstructorCertificationActivity.class);
        // The form is used only after its status tag is hidden, the sign that its status reply has
        // been handled.
        StubBackend.await(() -> form.findViewById(R.id.class_teacher_renzheng_statustag).getVisibility() == View.GONE);
        // The phone field is filled from the signed-in user's mobile.
        assertEquals("13800000001", text(form, R.id.class_teacher_renzheng_phone));

        click(form, R.id.class_teacher_renzheng_submit);
        // Read with no wait, so empty fields are refused before any request is sent.
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());

        type(form, R.id.class_teacher_renzheng_name, "李明");
        type(form, R.id.class_teacher_renzheng_title, "小提琴讲师");
        type(form, R.id.class_teacher_renzheng_desc, "五年教学经验");
        // The four picture slots are picked in this order, with pickerReady called before each
        // click.
        int[] cards = {R.id.class_teacher_renzheng_card0, R.id.class_teacher_renzheng_card1,
                R.id.class_teacher_renzheng_card2, R.id.class_teacher_renzheng_fengmian};
        for (int i = 0; i < cards.length; i++) {
            Gallery.pickerReady();
            click(form, cards[i]);
            pick(form, "image/jpeg", file("card" + i + ".jpg"));
        }
        assertEquals(View.GONE, form.findViewById(R.id.class_teacher_renzheng_layout3).getVisibility());

        click(form, R.id.class_teacher_renzheng_submit);
        // A successful submit opens a dialog, which shows only after the reply, so it is awaited.
        StubBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        JsonObject application = rows("teachers", "user_id", "1").get(0);
        assertEquals("李明", Store.text(application, "name"));
        assertEquals("0", Store.text(application, "status"));
        // Separate uploads: the certificate and the cover both end in ".jpg" but are stored under
        // different URLs.
        assertTrue(Store.text(application, "qua_img").endsWith(".jpg"));
        assertFalse(Store.text(application, "qua_img").equals(Store.text(application, "img_url")));

        // Item 1 of the dialog gives a fee row with pay_type "2", the same value the course order
        // had after Alipay was chosen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        StubBackend.await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject fee = rows("teacher_fees", "user_id", "1").get(0);
        assertEquals("2", Store.text(fee, "pay_type"));
        assertEquals("0", Store.text(fee, "status"));
        assertFalse(form.isFinishing());

        // Paid through WeChat, the form closes.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(0, "instructor")).setup();
        // The WeChat success reaches the form through its "instructor" flag, and the form closes.
        StubBackend.await(form::isFinishing);

        // Rejected by the review, the form refills with the pictures sent.
        synchronized (server.store) {
            // Status "3" reopens the form as rejected: it shows "审核未通过" and reloads each stored
            // picture.
            application.addProperty("status", "3");
        }
        click(entry, R.id.go_authentication);
        InstructorCertificationActivity rejected = next(entry, InstructorCertificationActivity.class);
        int[] pictures = {R.id.class_teacher_renzheng_card0_img, R.id.class_teacher_renzheng_card1_img,
                R.id.class_teacher_renzheng_card2_img, R.id.class_teacher_renzheng_fengmian_img};
        StubBackend.await(() -> "审核未通过".equals(text(rejected, R.id.status_text)));
        for (int picture : pictures) {
            // Each slot's image view must get a drawable from the stored URLs.
            StubBackend.await(() -> ((ImageView) rejected.findViewById(picture)).getDrawable() != null);
        }
    }

    @Test
    public void anApplicationIsSentWhicheverPictureWasPickedLast() throws Exception {
        signIn("1", "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstructorCertificationActivity.class);
        InstructorCertificationActivity form = Robolectric.buildActivity(InstructorCertificationActivity.class, intent).setup().get();
        StubBackend.await(() -> form.findViewById(R.id.class_teacher_renzheng_statustag).getVisibility() == View.GONE);
        type(form, R.id.class_teacher_renzheng_name, "李明");
        type(form, R.id.class_teacher_renzheng_title, "小提琴讲师");
        type(form, R.id.class_teacher_renzheng_desc, "五年教学经验");
        // Here the cover comes third and the certificate last, unlike the order in the previous
        // test.
        int[] cards = {R.id.class_teacher_renzheng_card0, R.id.class_teacher_renzheng_card1,
                R.id.class_teacher_renzheng_fengmian, R.id.class_teacher_renzheng_card2};
        for (int i = 0; i < cards.length; i++) {
            Gallery.pickerReady();
            click(form, cards[i]);
            pick(form, "image/jpeg", file("card" + i + ".jpg"));
            if (i == 2) {
                // Three pictures, the cover last: the server's answer says what is missing.
                click(form, R.id.class_teacher_renzheng_submit);
                // The incomplete form goes to the backend, which refuses it with the same "请补全信息"
                // that the app gives for empty fields.
                StubBackend.await(() -> "请补全信息".equals(ShadowToast.getTextOfLatestToast()));
                // The refused submit creates no teachers row.
                assertEquals(0, rows("teachers", "user_id", "1").size());
            }
        }
        // All four, the certificate last.
        click(form, R.id.class_teacher_renzheng_submit);
        StubBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("李明", Store.text(rows("teachers", "user_id", "1").get(0), "name"));

        // A rejected application (fee paid) sent again with only the front picked anew.
        signIn("3", "13800000003");
        // A rejected application for user 3, seeded as if it had been sent before.
        JsonObject rejected = new JsonObject();
        rejected.addProperty("user_id", "3");
        rejected.addProperty("name", "赵明");
        rejected.addProperty("title", "吉他讲师");
        rejected.addProperty("mobile", "13800000003");
        rejected.addProperty("list_desc", "三年教学经验");
        for (String field : new String[]{"id_cardz_img", "id_cards_img", "qua_img", "img_url"}) {
            // All four picture fields point at seed files on the stub's uploads URL.
            rejected.addProperty(field, server.uploadsUrl() + "seed-" + field + ".png");
        }
        rejected.addProperty("status", "3");
        // With the fee paid, resubmitting closes the form with "提交成功" and no fee dialog.
        rejected.addProperty("fee_paid", "1");
        synchronized (server.store) {
            server.store.insert("teachers", rejected);
        }
        InstructorCertificationActivity again = Robolectric.buildActivity(InstructorCertificationActivity.class, intent).setup().get();
        StubBackend.await(() -> "审核未通过".equals(text(again, R.id.status_text)));
        Gallery.pickerReady();
        click(again, R.id.class_teacher_renzheng_card0);
        pick(again, "image/jpeg", file("front.jpg"));
        click(again, R.id.class_teacher_renzheng_submit);
        StubBackend.await(again::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Resubmitting sets status back to "1", replaces only the front picture that was picked
        // again with a new ".jpg", and keeps the certificate's seed URL.
        assertEquals("1", Store.text(rejected, "status"));
        assertTrue(Store.text(rejected, "id_cardz_img").endsWith(".jpg"));
        assertEquals(server.uploadsUrl() + "seed-qua_img.png", Store.text(rejected, "qua_img"));
    }

    @Test
    public void ownCoursesReloadAfterAnEmptyOrAFailedLoad() throws Exception {
        // A lecturer without courses yet uploads one and pulls.
        signIn("5", "13900000005");
        MineUpedClassListActivity mine = Robolectric.buildActivity(MineUpedClassListActivity.class).setup().get();
        XRecyclerView list = mine.findViewById(R.id.recycker_mine_clazz_videolist);
        StubBackend.awaitReplies();
        // User 5 has no courses yet, so only the footer shows: 1 item.
        assertEquals(1, list.getAdapter().getItemCount());
        JsonObject course = new JsonObject();
        course.addProperty("user_id", 5);
        course.addProperty("name", "吉他入门");
        course.addProperty("create_time", "2024-06-01");
        course.addProperty("price", "9.00");
        course.add("desc_img", new com.google.gson.JsonArray());
        synchronized (server.store) {
            server.store.insert("courses", course);
        }
        // Lays the list out before the pull.
        row(list, 0);
        FindTest.pullDown(list);
        // One course plus the footer gives 2 items.
        StubBackend.await(() -> list.getAdapter().getItemCount() == 2);

        // A failed load ends the refresh, so a later pull loads the list.
        failing("classGetCourseList");
        MineUpedClassListActivity failed = Robolectric.buildActivity(MineUpedClassListActivity.class).setup().get();
        try {
            StubBackend.awaitReplies();
        } finally {
            StubBackend.restore();
        }
        XRecyclerView failedList = failed.findViewById(R.id.recycker_mine_clazz_videolist);
        // The failed load leaves only the footer, the same as an empty list.
        assertEquals(1, failedList.getAdapter().getItemCount());
        row(failedList, 0);
        FindTest.pullDown(failedList);
        StubBackend.await(() -> failedList.getAdapter().getItemCount() == 2);
    }

    @Test
    public void lecturerUploadsACourseAndSeesItInTheirCourses() throws Exception {
        signIn("2", "13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = main.findViewById(R.id.title);
        // User 2's title reads "审核通过" once the status arrives, and the same button then opens the
        // lecturer's own course list.
        StubBackend.await(() -> "审核通过".equals(title.getText().toString()));
        click(main, R.id.serch);
        MineUpedClassListActivity mine = next(main, MineUpedClassListActivity.class);
        XRecyclerView list = mine.findViewById(R.id.recycker_mine_clazz_videolist);
        int before = rows("courses", "user_id", "2").size();
        // This list has no header: the courses plus the footer give before + 1.
        StubBackend.await(() -> list.getAdapter().getItemCount() == before + 1);

        click(mine, R.id.up_mine_clazz);
        UpClassVideoActivity upload = next(mine, UpClassVideoActivity.class);
        click(upload, R.id.mine_clazz_submit);
        // Read with no wait, so a missing video is refused in the app before anything is uploaded.
        assertEquals("课程视频不能为空", ShadowToast.getTextOfLatestToast());

        File video = Gallery.cameraFile("lesson.mp4");
        Files.write(video.toPath(), "a lesson".getBytes("UTF-8"));
        Gallery.store(video, "video/mp4");
        Gallery.pickerReady();
        click(upload, R.id.cardview_video);
        Gallery.pick(upload, 3001);
        // Once a video is picked, its card hides.
        assertEquals(View.GONE, upload.findViewById(R.id.cardview_video).getVisibility());
        type(upload, R.id.video_title, "音阶练习");
        type(upload, R.id.video_price, "19.9");
        type(upload, R.id.video_text, "每天十分钟的音阶练习");
        RecyclerView images = upload.findViewById(R.id.img_recyc);
        Gallery.pickerReady();
        // Tapping the fiv view in the image grid's first cell opens the picker, which is answered
        // with two description images.
        row(images, 0).findViewById(R.id.fiv).performClick();
        idle();
        pick(upload, "image/jpeg", file("desc1.jpg"), file("desc2.jpg"));
        click(upload, R.id.mine_clazz_submit);
        // The screen closes only after the uploads and the course reply, so the close is awaited.
        StubBackend.await(upload::isFinishing);
        assertEquals("上传完成", ShadowToast.getTextOfLatestToast());

        List<JsonObject> courses = rows("courses", "name", "音阶练习");
        assertEquals(1, courses.size());
        assertEquals("2", Store.text(courses.get(0), "user_id"));
        // The price typed as "19.9" is stored as "19.90".
        assertEquals("19.90", Store.text(courses.get(0), "price"));
        assertEquals(2, courses.get(0).getAsJsonArray("desc_img").size());
        assertTrue(Store.text(courses.get(0), "video_url").endsWith(".mp4"));

        FindTest.pullDown(list);
        // After a pull the new course comes first, shown as "¥19.90".
        StubBackend.await(() -> list.getAdapter().getItemCount() == before + 2);
        assertEquals("音阶练习", text(row(list, 0), R.id.class_title));
        assertEquals("¥19.90", text(row(list, 0), R.id.class_price));
    }

    @Test
    public void boughtCoursesAndBrowsingHistoryList() throws Exception {
        signIn("1", "13800000001");
        BuyClassRecordActivity bought = Robolectric.buildActivity(BuyClassRecordActivity.class).setup().get();
        RecyclerView boughtList = bought.findViewById(R.id.buy_recycler);
        // User 1's one bought course in the seeded store.
        StubBackend.await(() -> boughtList.getAdapter().getItemCount() == 1);
        View course = row(boughtList, 0);
        assertEquals("钢琴入门十讲", text(course, R.id.item_hotlist_title));
        course.performClick();
        // Opening it passes classId "1" to the next screen.
        assertEquals("1", shadowOf(bought).getNextStartedActivity().getStringExtra("classId"));

        // Opening course 4's details, which the next list is expected to show first.
        details("4");
        MyClassLiulanListActivity history = Robolectric.buildActivity(MyClassLiulanListActivity.class).setup().get();
        RecyclerView historyList = history.findViewById(R.id.class_liulan_recycler);
        // At least two entries are awaited, and the first row must be the course just opened.
        StubBackend.await(() -> historyList.getAdapter().getItemCount() >= 2);
        assertEquals("古筝基本指法", text(row(historyList, 0), R.id.class_title));

    }
}
