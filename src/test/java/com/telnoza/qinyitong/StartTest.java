/*
 * Drives the app's start screens under Robolectric against the stub backend. It covers
 * CommingActivity on a first launch (agreement dialog, three intro pages, then login) and on later
 * launches, where a saved user decides between login and main, and LoginActivity's local field
 * checks, its wrong and right password replies, and the location upload. Screens share state
 * through the "appInfo" and "userInfo" preferences and MyApplication.userBean. Delayed steps are
 * fired by moving the paused main looper's clock; backend replies are waited for with
 * StubBackend.await.
 */
package com.telnoza.qinyitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telnoza.qinyitong.activity.CommingActivity;
import com.telnoza.qinyitong.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The start: first launch with the intro, later launches, and the password login (declining the
 * agreement: AgreementTest).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Kept so the login test can read the user row the backend updated.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the stub backend once, or reloads its seed data and puts back replaced endpoints,
        // so each test sees the same stored rows.
        server = StubBackend.start();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Advances the main looper's clock, running every post that falls due within that time, so
     * screens that act after a delay move on.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void firstLaunchIntroLeadsToLoginAndIsNotShownAgain() {
        CommingActivity activity = Robolectric.buildActivity(CommingActivity.class).setup().get();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommingActivity");
        // Agreeing dismisses the dialog; the three seconds let the start delay pass before the
        // intro is checked.
        dialog.getDialog().findViewById(R.id.dialog_xieyi_agree).performClick();
        idle(3);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CommingActivity"));
        assertEquals(View.GONE, activity.findViewById(R.id.startpate_img).getVisibility());
        ViewPager pager = activity.findViewById(R.id.comming_viewpager);
        // Each of the three intro pages is checked to be current before its next button is
        // clicked; the third click leaves the intro for login.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.comming_next).performClick();
            idle(1);
        }
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The intro clears "isfirst", which the later-launch test sets itself to skip the intro.
        assertFalse(app().getSharedPreferences("appInfo", Context.MODE_PRIVATE).getBoolean("isfirst", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchOpensLoginWithoutUserAndMainWithOne() {
        // commit writes synchronously, so the flag is in place before the activity reads it on
        // creation.
        app().getSharedPreferences("appInfo", Context.MODE_PRIVATE).edit().putBoolean("isfirst", false).commit();
        CommingActivity first = Robolectric.buildActivity(CommingActivity.class).setup().get();
        // Nothing started after two seconds but login after three: the start delay lies above two
        // seconds and at most three.
        idle(2);
        assertNull(shadowOf(first).getNextStartedActivity());
        idle(1);
        assertEquals(LoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // With a stored user (id 7) the same start opens main and parses that JSON into
        // MyApplication.userBean.
        app().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("user", "{\"id\":\"7\",\"token\":\"t\"}").commit();
        CommingActivity later = Robolectric.buildActivity(CommingActivity.class).setup().get();
        idle(3);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertEquals("7", MyApplication.userBean.getId());
    }

    private static void type(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.login_zhanghao)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_mima)).setText(password);
        activity.findViewById(R.id.login_denglu).performClick();
        // idle runs only what is due now without moving the clock, so replies from the backend
        // still need await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginChecksItsFieldsThenSignsInAndUploadsTheLocation() throws Exception {
        // The permission and a GPS fix at 116.5/39.5 are set before the activity exists, so its
        // location request receives this fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.5);
        here.setLatitude(39.5);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The three checks run in order: empty phone, a 10-digit phone, a 5-character password;
        // each toast is read right after the click with no waiting.
        type(activity, "", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, "1380000000", "123456");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(activity, "13800000001", "12345");
        assertEquals("请输入6-12位密码", ShadowToast.getTextOfLatestToast());

        type(activity, "13800000001", "654321");
        // The wrong password's toast comes from the backend reply, so it is polled for, and no
        // screen may open.
        StubBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, "13800000001", "123456");
        StubBackend.await(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", MyApplication.userBean.getId());
        assertTrue(app().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("user", "").contains("\"mobile\":\"13800000001\""));
        // The location is uploaded after sign-in and separately from it, so the stored user row is
        // polled until its longitude is 116.5.
        StubBackend.await(() -> "116.5".equals(stubserver.Store.text(server.store.find("users", "id", "1"), "longitude")));
        assertEquals("39.5", stubserver.Store.text(server.store.find("users", "id", "1"), "latitude"));
    }
}
