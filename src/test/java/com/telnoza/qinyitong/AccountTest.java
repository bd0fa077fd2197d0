/*
 * Drives the account screens end to end under Robolectric, against a stub backend that is started
 * fresh before each test. It checks UI outcomes (toasts, started activities, finishing) and also
 * the rows in the stub store. Helpers type into views and click them, idling the main looper after
 * each click so posted work runs. They follow a started intent by building its target activity
 * from that same intent. Tests that need a user insert a users row and copy it into
 * MyApplication.userBean and the "userInfo" preferences, so the app and the backend agree on who
 * is signed in. Replies arrive after the click returns, so results are awaited rather than read at
 * once.
 */
package com.telnoza.qinyitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnoza.qinyitong.activity.CommingActivity;
import com.telnoza.qinyitong.activity.ForgetPassWordActivity;
import com.telnoza.qinyitong.activity.LoginActivity;
import com.telnoza.qinyitong.activity.RegisterActivity;
import com.telnoza.qinyitong.activity.XieyiActivity;
import com.telnoza.qinyitong.activity.my.FeedBackActivity;
import com.telnoza.qinyitong.activity.my.PersonalActivity;
import com.telnoza.qinyitong.activity.my.SettingActivity;
import com.telnoza.qinyitong.activity.my.SettingResetBindPhoneNumActivity;
import com.telnoza.qinyitong.activity.my.SettingResetPWDActivity;
import com.telnoza.qinyitong.model.UserBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.WeChat;

/**
 * The account: registering, a forgotten password, the agreements, WeChat sign-in, and the settings
 * screens (password, phone, logout, cache, destroying the account, feedback, the profile).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Replaced in each setUp; tests read and edit its store to arrange data and to check what the
     * backend wrote.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubBackend.start();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // Runs what is queued on the paused main looper, so handlers posted by the code under test
        // finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText needs no idle here, because the value is read only when a later click acts on it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets listeners that post work, such as dialogs or screen changes,
        // finish before the test looks.
        idle();
    }

    private static String toast() {
        // Only the latest toast counts, so an older toast with the expected text no longer matches
        // once a newer one has shown.
        return ShadowToast.getTextOfLatestToast();
    }

    private void awaitToast(String text) throws InterruptedException {
        // The toast is compared again on each check, since it appears only after the backend's
        // reply has been handled.
        StubBackend.await(() -> text.equals(toast()));
    }

    /** The screen that the activity started, built from the intent it sent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the next started intent, so two calls in a row return two different screens. With
        // nothing started the intent is null and the test fails on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the same intent carries its extras, such as userId or classId, into the
        // new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private JsonObject user(String mobile) {
        // Null when no users row has this mobile, which tests use to show that nothing was created
        // or that the row was deleted.
        return server.store.find("users", "mobile", mobile);
    }

    /** The SMS code the stub backend sent to the phone. */
    private String smsCode(String mobile) throws InterruptedException {
        // The code row exists only after the backend has handled the send request, so it is
        // awaited before it is read on the next line.
        StubBackend.await(() -> server.store.find("sms_codes", "mobile", mobile) != null);
        return Store.text(server.store.find("sms_codes", "mobile", mobile), "code");
    }

    /** A user of its own for the test, signed in as the app keeps it. */
    private JsonObject signedIn(String mobile) {
        // The row keeps the password so that logins through the backend are checked against
        // "123456".
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("password", "123456");
        row.addProperty("nickname", "测试琴友");
        row.addProperty("gender", "1");
        row.addProperty("avatar", "");
        server.store.insert("users", row);
        // A deep copy, so removing the password below leaves the stored row intact.
        JsonObject out = row.deepCopy();
        out.remove("password");
        // Sets both the in-memory user and the saved preference, so open screens and a later
        // launch see the same signed-in user.
        MyApplication.userBean = new GsonUtils<UserBean>().getBeanEasyData(out.toString(), UserBean.class);
        app().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("user", out.toString()).commit();
        // Returns the object that was inserted, so later checks read fields the backend changes,
        // such as mobile, nickname or the id it was given.
        return row;
    }

    /**
     * Uses a new LoginActivity each time. MainActivity is required to start next only when the
     * toast is "登录成功", so the same helper also checks refused logins such as "密码错误" or "账号不存在".
     */
    private void logsIn(String mobile, String password, String expectedToast) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_zhanghao, mobile);
        type(login, R.id.login_mima, password);
        click(login, R.id.login_denglu);
        awaitToast(expectedToast);
        if (expectedToast.equals("登录成功")) {
            assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Covers a wrong code before the right one, and requires that the wrong attempt leaves no
     * users row behind.
     */
    @Test
    public void registerANewPhoneWithAnSmsCodeThenLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_quzhuce);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = "13911110001";
        type(register, R.id.register_zhanghao, phone);
        click(register, R.id.register_sendbt);
        String code = smsCode(phone);
        // The test treats a button label ending in "s" as the running countdown, and during the
        // countdown the button is not clickable.
        StubBackend.await(() -> ((TextView) register.findViewById(R.id.register_sendbt)).getText().toString().endsWith("s"));
        assertFalse(register.findViewById(R.id.register_sendbt).isClickable());

        type(register, R.id.register_mima, "abc123");
        type(register, R.id.register_remima, "abc123");
        // Picks a code that surely differs from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(register, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.register_register);
        awaitToast("验证码错误");
        assertNull(user(phone));

        type(register, R.id.register_code, code);
        click(register, R.id.register_register);
        awaitToast("注册成功");
        // Success closes the register screen, and the stub stores the password exactly as typed.
        assertTrue(register.isFinishing());
        assertEquals("abc123", Store.text(user(phone), "password"));
        // Logging in with the new account proves the backend row works, not just the toast.
        logsIn(phone, "abc123", "登录成功");
    }

    /**
     * The account is made by signedIn with password "123456", which the reset then replaces.
     */
    @Test
    public void resetAForgottenPasswordWithAnSmsCodeThenLogIn() throws Exception {
        String phone = "13911110002";
        signedIn(phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_wangjimima);
        ForgetPassWordActivity forget = next(login, ForgetPassWordActivity.class);
        type(forget, R.id.register_zhanghao, phone);
        click(forget, R.id.register_sendbt);
        type(forget, R.id.register_code, smsCode(phone));
        type(forget, R.id.forget_pwd, "new12");
        click(forget, R.id.register_register);
        // Read with no wait, so the length check for "new12" (5 characters, under 6) happens
        // before any request is sent.
        assertEquals("请输入6-12位密码", toast());

        type(forget, R.id.forget_pwd, "new123");
        click(forget, R.id.register_register);
        awaitToast("密码修改成功");
        assertTrue(forget.isFinishing());
        // The old password must now be refused, and the new one accepted.
        logsIn(phone, "123456", "密码错误");
        logsIn(phone, "new123", "登录成功");
    }

    /**
     * Reads both agreement screens opened from the register screen.
     */
    @Test
    public void readTheServiceTermsAndThePrivacyPolicy() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.register_fuwu);
        // Each next call pops one started intent, so the click order pairs the first screen with
        // the terms and the second with the privacy policy.
        XieyiActivity terms = next(register, XieyiActivity.class);
        click(register, R.id.register_yinsi);
        XieyiActivity privacy = next(register, XieyiActivity.class);
        TextView termsText = terms.findViewById(R.id.xieyi_content);
        TextView privacyText = privacy.findViewById(R.id.xieyi_content);
        // Both texts are filled only after their replies arrive, so the test waits until neither
        // is empty.
        StubBackend.await(() -> termsText.length() > 0 && privacyText.length() > 0);
        assertEquals("服务条款", ((TextView) terms.findViewById(R.id.mTitle)).getText().toString());
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.mTitle)).getText().toString());
        assertTrue(termsText.getText().toString().startsWith("琴艺通服务条款"));
        assertTrue(privacyText.getText().toString().startsWith("琴艺通隐私政策"));
        // The shown text has no raw "<p>" tags, so markup in the reply is rendered, not printed.
        assertFalse(termsText.getText().toString().contains("<p>"));
    }

    /**
     * WeChat's app, stood in for: it is installed, takes the SendAuth request that the SDK sent it
     * and answers the app's WXEntryActivity through the SDK's channel, with an authorisation code
     * for the WeChat user (or a refusal).
     */
    private Intent weChatAnswers(int errCode) throws Exception {
        // The SDK's request leaves as an activity started on the application, so it is popped
        // there, and it must target the com.tencent.mm package.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // Rebuilding the request from its extras lets the test check the scope and copy the state
        // into the answer.
        SendAuth.Req req = new SendAuth.Req(sent.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = req.state;
        // Only a successful answer carries a code. The stub's WeChat side issues it for openid
        // "wx-openid-1001", which later assertions look up.
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? WeChat.authorize(server.store, "wx-openid-1001") : null;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.bundle = bundle;
        // The content names Api.WX_APPID, the same app id that this app's WeChat entry points
        // register with.
        args.content = "weixin://sendresp?appid=" + Api.WX_APPID;
        MMessageActV2.send(app(), args);
        // Sending through the SDK's channel starts the app's WXEntryActivity. That intent is
        // popped and returned, so the caller builds the entry screen from it.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        return answer;
    }

    /**
     * Installs a com.tencent.mm package whose signature is the value held in the SDK's
     * WX_APP_SIGNATURE field, read by reflection.
     */
    private static void installWeChat() throws Exception {
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) field.get(null))};
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void signInWithWeChat() throws Exception {
        installWeChat();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Keeps the controller, not just the activity, so the intent that comes back from
        // WXEntryActivity can be delivered later with newIntent.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();

        click(login, R.id.login_weixin);
        // A refusal shows "微信授权失败", closes the entry screen and starts nothing else.
        WXEntryActivity refused = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED)).setup().get();
        assertEquals("微信授权失败", toast());
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());

        click(login, R.id.login_weixin);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswers(BaseResp.ErrCode.ERR_OK)).setup().get();
        // On success the entry screen closes only after the backend answers, and then sends
        // LoginActivity the type "WXUSER_INFO" and the openid.
        StubBackend.await(entry::isFinishing);
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("WXUSER_INFO", back.getStringExtra("type"));
        assertEquals("wx-openid-1001", back.getStringExtra("openId"));

        // Delivers that intent to the existing login screen, which handles it in onNewIntent and
        // goes on to MainActivity.
        controller.newIntent(back);
        StubBackend.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The backend made the user from the WeChat profile, looked up by the openid the code was
        // issued for.
        JsonObject user = server.store.find("users", "wx_openid", "wx-openid-1001");
        assertEquals("微信琴友", Store.text(user, "nickname"));
        assertEquals("0", Store.text(user, "gender"));
        assertEquals("https://wx.example/headimg/1001.png", Store.text(user, "avatar"));
        // The app's in-memory user is the store's new row.
        assertEquals(Store.text(user, "id"), MyApplication.userBean.getId());

        // a later launch opens the main screen for the WeChat user
        app().getSharedPreferences("appInfo", Context.MODE_PRIVATE).edit().putBoolean("isfirst", false).commit();
        // With the in-memory user cleared, the assertion at the end shows that the launch screen
        // reloaded it from the saved "userInfo" preference.
        MyApplication.userBean = null;
        CommingActivity launch = Robolectric.buildActivity(CommingActivity.class).setup().get();
        // Advances the paused clock by three seconds so that delayed work on the launch screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Store.text(user, "id"), MyApplication.userBean.getId());
    }

    private SettingActivity settings() {
        // Each call builds a new SettingActivity for whichever user signedIn last set up.
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app(), SettingActivity.class)).setup().get();
    }

    @Test
    public void changeThePasswordFromSettings() throws Exception {
        String phone = "13911110003";
        signedIn(phone);
        SettingActivity settings = settings();
        click(settings, R.id.setting_restpwd);
        SettingResetPWDActivity reset = next(settings, SettingResetPWDActivity.class);
        // The phone field is filled from the signed-in user and is disabled, so the code goes to
        // that number only.
        assertEquals(phone, ((EditText) reset.findViewById(R.id.repair_phone)).getText().toString());
        assertFalse(reset.findViewById(R.id.repair_phone).isEnabled());
        click(reset, R.id.send_code);
        String code = smsCode(phone);
        type(reset, R.id.repair_newpwd, "pass789");
        click(reset, R.id.resetpwd_phone_sure);
        // Read with no wait, so a missing code is refused before any request is sent.
        assertEquals("验证码不能为空", toast());

        type(reset, R.id.repair_code, code);
        click(reset, R.id.resetpwd_phone_sure);
        awaitToast("密码修改成功");
        assertTrue(reset.isFinishing());
        // A login with the new password proves that the backend changed it.
        logsIn(phone, "pass789", "登录成功");
    }

    @Test
    public void changeTheBoundPhoneFromSettings() throws Exception {
        JsonObject row = signedIn("13911110004");
        String newPhone = "13911110005";
        SettingActivity settings = settings();
        click(settings, R.id.setting_bindphone);
        SettingResetBindPhoneNumActivity bind = next(settings, SettingResetBindPhoneNumActivity.class);
        type(bind, R.id.bind_phone, newPhone);
        click(bind, R.id.send_code);
        String code = smsCode(newPhone);
        // Same choice of a sure-wrong code as in the register test.
        type(bind, R.id.bind_code, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.bindphone_sure);
        awaitToast("验证码错误");

        // the server's success may carry data that is no object
        StubServer.Endpoint change = StubBackend.answer("loginChangeMobile", null);
        // change is the endpoint returned by the first answer call. The wrapper still calls it, so
        // the stored mobile changes, and only the reply body is replaced.
        StubBackend.answer("loginChangeMobile", r -> {
            change.handle(r);
            return StubServer.ok("绑定成功", "");
        });
        type(bind, R.id.bind_code, code);
        click(bind, R.id.bindphone_sure);
        awaitToast("绑定成功");
        // Puts the stub's usual replies back before the login below goes to the backend.
        StubBackend.restore();
        assertTrue(bind.isFinishing());
        // row is the object in the store, so it now shows the new mobile.
        assertEquals(newPhone, Store.text(row, "mobile"));
        logsIn(newPhone, "123456", "登录成功");
    }

    /**
     * Clicks a button of the latest alert dialog and idles, so the dialog must already be showing
     * and its listener's work finishes before the next check.
     */
    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void logOutBackToLoginWithTheStoredUserCleared() {
        signedIn("13911110006");
        SettingActivity settings = settings();
        click(settings, R.id.setting_loginout);
        // Declining keeps the user and starts no screen.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(MyApplication.userBean != null);
        assertNull(shadowOf(settings).getNextStartedActivity());

        click(settings, R.id.setting_loginout);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(MyApplication.userBean);
        // Logging out also removes the saved user, so a later launch has no one to restore.
        assertFalse(app().getSharedPreferences("userInfo", Context.MODE_PRIVATE).contains("user"));
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearTheCache() throws Exception {
        signedIn("13911110007");
        File cached = new File(app().getCacheDir(), "pictures/cover.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 × 1024 = 3072 bytes, which the label shows as "3.00KB". After clearing, an empty
            // cache shows "0K".
            out.write(new byte[3 * 1024]);
        }
        // The label is read right after the screen is built, so the file must exist before the
        // settings screen is created.
        SettingActivity settings = settings();
        TextView label = settings.findViewById(R.id.setting_clear);
        assertEquals("清除缓存(3.00KB)", label.getText().toString());
        click(settings, R.id.setting_clear);
        assertFalse(cached.exists());
        assertEquals("清除缓存(0K)", label.getText().toString());
    }

    @Test
    public void destroyTheAccount() throws Exception {
        String phone = "13911110008";
        signedIn(phone);
        SettingActivity settings = settings();
        click(settings, R.id.setting_unregister);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The screen closes only after the backend confirms the deletion, so the close is awaited.
        StubBackend.await(settings::isFinishing);
        assertNull(user(phone));
        assertNull(MyApplication.userBean);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The deleted phone can no longer log in.
        logsIn(phone, "123456", "账号不存在");
    }

    @Test
    public void sendFeedback() throws Exception {
        JsonObject row = signedIn("13911110009");
        SettingActivity settings = settings();
        click(settings, R.id.setting_feedback);
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        type(feedback, R.id.input_feedback, "   ");
        click(feedback, R.id.submit_feedback);
        // Spaces alone count as empty, and the check needs no backend reply.
        assertEquals("意见与建议内容不能为空", toast());

        String text = "希望增加更多古筝曲谱";
        EditText input = feedback.findViewById(R.id.input_feedback);
        // Clearing first means the counter reflects only the new text: 10 characters give
        // "10/200".
        input.getText().clear();
        input.getText().append(text);
        assertEquals(text.length() + "/200", ((TextView) feedback.findViewById(R.id.text_num)).getText().toString());
        click(feedback, R.id.submit_feedback);
        awaitToast("提交成功，感谢您的反馈");
        assertTrue(feedback.isFinishing());
        // The opinion row is matched on the id the store gave the user row.
        JsonObject opinion = server.store.find("opinions", "user_id", Store.text(row, "id"));
        assertEquals(text, Store.text(opinion, "content"));
    }

    @Test
    public void editTheProfileWithAnAvatarPickedThroughPictureSelector() throws Exception {
        JsonObject row = signedIn("13911110010");
        // A 400 by 400 picture; the last check reads back this width from the uploaded avatar.
        File photo = Gallery.cameraFile("me.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.store(photo, "image/png");

        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, new Intent(app(), PersonalActivity.class)).setup().get();
        assertEquals("测试琴友", ((EditText) personal.findViewById(R.id.edit_name)).getText().toString());
        // Gender "1" from signedIn shows as the second radio button checked.
        assertTrue(((RadioButton) personal.findViewById(R.id.radio_btn2)).isChecked());
        ImageView avatar = personal.findViewById(R.id.image_head_portrait);
        // Kept to detect the change by identity, since the picked photo replaces the drawable
        // object.
        Drawable before = avatar.getDrawable();

        Gallery.pickerReady();
        click(personal, R.id.image_head_portrait);
        Gallery.pick(personal, 2001);
        // The avatar changes only after the picked file has been handled, so the change is
        // awaited.
        StubBackend.await(() -> avatar.getDrawable() != before);

        type(personal, R.id.edit_name, " ");
        click(personal, R.id.righttitle);
        awaitToast("昵称不能为空");
        // A nickname that is a single space is refused, and the screen stays open.
        assertFalse(personal.isFinishing());

        type(personal, R.id.edit_name, "新昵称");
        ((RadioButton) personal.findViewById(R.id.radio_btn1)).performClick();
        // The first radio button then saves gender "0", as checked below.
        click(personal, R.id.righttitle);
        awaitToast("保存成功");
        assertTrue(personal.isFinishing());
        assertEquals("新昵称", Store.text(row, "nickname"));
        assertEquals("0", Store.text(row, "gender"));
        String url = Store.text(row, "avatar");
        // Only the image bounds are decoded from the stored URL, which is enough to match the
        // 400-pixel width of the picked picture.
        try (InputStream in = new URL(url).openStream()) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, size);
            assertEquals(400, size.outWidth);
        }
    }
}
