/*
 * Exercises the sheet-music library screens under Robolectric against a stub backend, which is
 * started before each test with user id 1 signed in through MyApplication.userBean. Each test
 * opens an activity directly or through the main screen's library tab, finds visible rows by their
 * exact text with a recursive walk of the view tree, clicks them, and checks either the next
 * started Intent or the rows in the backend's store. Replies arrive asynchronously, so checks go
 * through StubBackend.await with a condition that idles the main looper before it looks. The store
 * is locked with synchronized while a test edits it. Pager pages are found by the tag that
 * FragmentPagerAdapter gives them.
 */
package com.telnoza.qinyitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.telnoza.qinyitong.activity.my.MusicLookHistoryActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicAboutOrHotListActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicArrayDetailsActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicArraySingleDetailsActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicMansDetailsListActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicMansListActivity;
import com.telnoza.qinyitong.fragment.SpectralLibraryFragment;
import com.telnoza.qinyitong.model.UserBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The sheet-music library tab: categories, collections, single scores, musicians, comments and the
 * score browsing history, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SheetMusicTest {
    /**
     * Kept as a string and resolved with Class.forName where it is used. next() then compares the
     * started component against that class's name.
     */
    private static final String X5 = "com.telnoza.qinyitong.activity.x5webview.X5WebActivity";
    /**
     * The running stub. Tests read its store to check collects and comments, and insert rows into
     * it to change what a later pull returns.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts from this sign-in as user "1", which the user_id assertions on collects
        // and comments rely on.
        server = StubBackend.start();
        signIn("1");
    }

    /**
     * The user is built from JSON, so the bean holds only an id and a token. The id is
     * concatenated into the JSON without escaping, so it must be plain text such as "3".
     */
    private static void signIn(String id) {
        MyApplication.userBean = new GsonUtils<UserBean>().getBeanEasyData("{\"id\":\"" + id + "\",\"token\":\"t\"}", UserBean.class);
    }

    private static void idle() {
        // idleFor moves the paused main looper's clock forward 50 ms and runs tasks due within
        // that window, including short delayed posts, not only tasks queued for now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The texts shown under root. */
    private static List<String> texts(View root) {
        // Texts come out in depth-first view order, so the first entry is the topmost shown text.
        // The history test relies on this when it reads get(0).
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown also checks ancestors, so a hidden view's whole subtree is skipped. This keeps
        // texts on unselected pager pages and GONE views out of the list.
        if (!view.isShown()) return;
        // EditText is excluded so that typed input never counts as shown content. Empty texts are
        // skipped as well.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The list row showing this text. */
    private static View row(View root, String text) {
        // Takes the first visible exact match, then climbs parents until it reaches the view whose
        // parent is a RecyclerView, which is the row itself. The text must sit inside a
        // RecyclerView row, or the climb runs past the root.
        View view = find(root, text);
        assertNotNull("no " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /**
     * Matches the whole text exactly and returns the first hit in depth-first order. It returns
     * null when nothing matches or the starting view is not shown.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Searches start from the frame that holds the activity's own layout.
     */
    private static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Calling idle inside the condition lets each poll apply replies posted to the main thread
     * before it searches again.
     */
    private static void awaitText(View root, String text) throws InterruptedException {
        StubBackend.await(() -> {
            idle();
            return find(root, text) != null;
        });
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached and isShown can be true.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one start and a
     * later call sees only starts made after it.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private MainActivity openLibrary() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the tab as a user would lets MainActivity show the library fragment itself.
        main.findViewById(R.id.main_tab_spectral).performClick();
        idle();
        assertTrue(main.getShownFragment() instanceof SpectralLibraryFragment);
        return main;
    }

    /** The second-level page at position of the category page whose pager has this id. */
    private static Fragment page(MainActivity main, int pagerId, int position) {
        // First tries the activity's manager. It then searches each category fragment's child
        // manager under the library fragment tagged "tab1", since the sub-category pagers live
        // there. The result is null until the pager has made that page, which is why callers await
        // it.
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        if (shown != null) return shown;
        Fragment library = main.getSupportFragmentManager().findFragmentByTag("tab1");
        for (Fragment category : library.getChildFragmentManager().getFragments()) {
            Fragment page = category.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
            if (page != null) return page;
        }
        return null;
    }

    /** Makes the endpoint answer a failure whose data is no object, as an error reply does. */
    private static void failing(String endpoint) throws Exception {
        // Replaces the endpoint's handler with a failure reply. Tests call StubBackend.restore in
        // a finally block so later requests get normal data again.
        StubBackend.answer(endpoint, r -> StubServer.fail("服务器繁忙"));
    }

    /** Pulls the list down from its top, as to refresh it. */
    private static void pull(View list) {
        // The list is measured exactly at 1080 by 2000 and laid out before the pull, so it has a
        // real size to gesture on even if it was never laid out on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        FindTest.pullDown(list);
    }

    /** Drags the list up with a finger, as to see what comes after its last row. */
    private static void dragUp(View list) {
        // Worked example for a 2000-pixel-tall list: down at y 1990, five moves 40 pixels apart
        // every 20 ms ending at 1790, and up at 1790 after 120 ms. The two-second idle then lets
        // the load-more request and its reply run.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void selectTab(View root, int tabId, int position) {
        TabLayout tabs = root.findViewById(tabId);
        // Clicking the tab's own view goes through TabLayout's click handling, which selects the
        // tab and moves the pager like a user tap.
        tabs.getTabAt(position).view.performClick();
        idle();
    }

    private JsonObject collectRow(String user, String table, String id) {
        // Returns the first row with that user and kind_id, or null. Tests await null and non-null
        // in turn to follow collect and uncollect.
        return server.store.where(table, c -> Store.text(c, "user_id").equals(user) && Store.text(c, "kind_id").equals(id))
                .stream().findFirst().orElse(null);
    }

    /**
     * Matches the comment text exactly. The tests show kind_type "1" for comments on a collection
     * page and "2" for comments on a single score.
     */
    private List<JsonObject> comments(String kindType, String id, String content) {
        return server.store.where("music_comments", c -> Store.text(c, "kind_type").equals(kindType)
                && Store.text(c, "kind_id").equals(id) && Store.text(c, "content").equals(content));
    }

    @Test
    public void categoriesAndSubCategoriesShowTheirHotCollectionsAndScores() throws Exception {
        // The first top tab and the first and last sub-category tabs are asserted by their labels.
        MainActivity main = openLibrary();
        View library = main.getShownFragment().getView();
        TabLayout top = library.findViewById(R.id.spectral_tab);
        assertEquals(4, top.getTabCount());
        assertEquals("钢琴", top.getTabAt(0).getText().toString());

        // Sub-categories load from the backend, so the first pager page exists only after that
        // reply.
        StubBackend.await(() -> page(main, R.id.viewpager_sept0, 0) != null);
        TabLayout piano = library.findViewById(R.id.tab_sept0);
        assertEquals("流行", piano.getTabAt(0).getText().toString());
        assertEquals("音乐人", piano.getTabAt(piano.getTabCount() - 1).getText().toString());
        View pop = page(main, R.id.viewpager_sept0, 0).getView();
        awaitText(pop, "晴天");
        List<String> shown = texts(pop);
        assertTrue(shown.contains("流行钢琴精选"));
        assertTrue(shown.contains("四手联弹"));
        // Shows that the hot header cuts off after six collections even though the stub holds
        // more.
        assertFalse("only six hot collections", shown.contains("简易入门"));
        assertTrue("six or more hot collections offer more", shown.contains("更多"));
        assertTrue(shown.contains("夜的钢琴曲五"));
        // A score from another sub-category must not leak into this page.
        assertFalse(shown.contains("降E大调夜曲"));

        // Playing a score from the list opens the score page with its address.
        row(pop, "晴天").findViewById(R.id.item_paly).performClick();
        // The row's play button starts the score page directly, with musicurl and type 0 as
        // extras.
        Intent play = next(main, Class.forName(X5));
        assertEquals("https://h5.example/staff/1.xml", play.getStringExtra("musicurl"));
        assertEquals(0, play.getIntExtra("type", 0));

        selectTab(library, R.id.tab_sept0, 1);
        View classic = page(main, R.id.viewpager_sept0, 1).getView();
        awaitText(classic, "降E大调夜曲");
        assertTrue(texts(classic).contains("肖邦夜曲集"));
        // With fewer than six collections the more link stays hidden.
        assertFalse("fewer than six hot collections offer no more", texts(classic).contains("更多"));

        // A sub-category without collections shows no hot header, until a pull brings six.
        selectTab(library, R.id.tab_sept0, 2);
        View grade = page(main, R.id.viewpager_sept0, 2).getView();
        awaitText(grade, "小步舞曲");
        assertFalse(texts(grade).contains("热门合集"));
        // The six inserts sit in one synchronized block so a request cannot read the store part
        // way through. Six is the count at which the header offers more.
        synchronized (server.store) {
            for (int i = 1; i <= 6; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("type", 1);
                c.addProperty("child_type", 13);
                c.addProperty("title", "考级合集" + i);
                c.addProperty("name", "考级曲目");
                c.addProperty("img_url", "");
                c.addProperty("views", i);
                server.store.insert("music_collections", c);
            }
        }
        // A pull reloads the page, so the header reflects the new store contents.
        pull(grade.findViewById(R.id.quku_xrecycler_spec));
        awaitText(grade, "考级合集6");
        assertTrue(texts(grade).contains("热门合集"));
        assertTrue(texts(grade).contains("更多"));

        // Switching the top tab creates the second category's pager, which is awaited before its
        // tabs are read.
        selectTab(library, R.id.spectral_tab, 1);
        StubBackend.await(() -> page(main, R.id.viewpager_sept1, 0) != null);
        assertEquals("民谣", ((TabLayout) library.findViewById(R.id.tab_sept1)).getTabAt(0).getText().toString());
        View folk = page(main, R.id.viewpager_sept1, 0).getView();
        awaitText(folk, "同桌的你");
        assertTrue(texts(folk).contains("民谣吉他弹唱"));

        // The search button starts SearchActivity, checked by name only.
        library.findViewById(R.id.to_serch).performClick();
        assertEquals("com.telnoza.qinyitong.activity.find.SearchActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLibraryKeepsItsPagesWhenRebuiltRecreatedOrLeft() throws Exception {
        // The controller is kept so that the same activity can be recreated later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.main_tab_spectral).performClick();
        idle();
        StubBackend.await(() -> page(controller.get(), R.id.viewpager_sept0, 0) != null);
        awaitText(page(controller.get(), R.id.viewpager_sept0, 0).getView(), "晴天");

        // A category page whose view is rebuilt shows its sub-categories once.
        Fragment library = controller.get().getSupportFragmentManager().findFragmentByTag("tab1");
        // Tab ids are indexed by each category's position. This assumes getFragments lists the
        // categories in pager order.
        int[] tabs = {R.id.tab_sept0, R.id.tab_sept1, R.id.tab_sept2, R.id.tab_sept3};
        List<Fragment> categories = library.getChildFragmentManager().getFragments();
        for (int i = 0; i < categories.size(); i++) {
            Fragment category = categories.get(i);
            int tab = tabs[i];
            // Each category's tabs are awaited first, so the recorded count is the loaded one.
            StubBackend.await(() -> ((TabLayout) category.getView().findViewById(tab)).getTabCount() > 0);
            int count = ((TabLayout) category.getView().findViewById(tab)).getTabCount();
            // Detach then attach with commitNow destroys and rebuilds the view synchronously. An
            // equal tab count afterwards shows that the sub-categories are not added twice.
            library.getChildFragmentManager().beginTransaction().detach(category).commitNow();
            library.getChildFragmentManager().beginTransaction().attach(category).commitNow();
            // Replies are awaited before idling, so any reload that the rebuild triggered has
            // landed before the count is compared.
            StubBackend.awaitReplies();
            idle();
            assertEquals(count, ((TabLayout) category.getView().findViewById(tab)).getTabCount());
        }

        // Re-created by the system, each category still shows its own sub-categories and scores.
        controller.recreate();
        idle();
        // After recreate, controller.get() is the new activity, and its pages are looked up afresh
        // by tag.
        StubBackend.await(() -> page(controller.get(), R.id.viewpager_sept1, 0) != null);
        awaitText(page(controller.get(), R.id.viewpager_sept1, 0).getView(), "同桌的你");
        View guitar = controller.get().getSupportFragmentManager().findFragmentByTag("tab1").getView();
        assertEquals("民谣", ((TabLayout) guitar.findViewById(R.id.tab_sept1)).getTabAt(0).getText().toString());

        // Left before the sub-categories came (the backend holds them till then): their replies
        // are dropped.
        synchronized (server.store) {
            // Starting and destroying the second activity inside the lock means its sub-category
            // replies can only be answered after destroy. awaitReplies and idle then run those
            // late replies, and the test passes if handling them throws nothing.
            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
            left.get().findViewById(R.id.main_tab_spectral).performClick();
            idle();
            left.pause().stop().destroy();
        }
        StubBackend.awaitReplies();
        idle();
    }

    @Test
    public void failedOrEmptyRepliesEndTheRefreshSoAPullLoadsAgain() throws Exception {
        // A category page whose scores fail to load.
        failing("pukuHome");
        MainActivity main = openLibrary();
        // The failure is kept only for the first load; restore in finally ensures the later pull
        // gets real data. If the pull shows the scores, the failed reply ended the refresh.
        try {
            StubBackend.await(() -> page(main, R.id.viewpager_sept0, 0) != null);
            StubBackend.awaitReplies();
        } finally {
            StubBackend.restore();
        }
        View pop = page(main, R.id.viewpager_sept0, 0).getView();
        // After the failed load the score list stays empty.
        assertNull(find(pop, "晴天"));
        pull(pop.findViewById(R.id.quku_xrecycler_spec));
        awaitText(pop, "晴天");

        // The list of a category's collections.
        failing("pukuHotCollectionMore");
        // These extras are the same ones the library page's more link sends for the first
        // sub-category.
        MusicAboutOrHotListActivity list = open(MusicAboutOrHotListActivity.class, new Intent().putExtra("type1", 1).putExtra("type2", 11));
        try {
            StubBackend.awaitReplies();
        } finally {
            StubBackend.restore();
        }
        XRecyclerView recycler = list.findViewById(R.id.puku_music_hotlist);
        pull(recycler);
        awaitText(recycler, "四手联弹");

        // A musicians' list that had none: a musician added later shows on a pull.
        MusicMansListActivity musicians = open(MusicMansListActivity.class,
                new Intent().putExtra("type1", 2).putExtra("musicman", "1"));
        XRecyclerView men = musicians.findViewById(R.id.recycker_music_arr);
        StubBackend.awaitReplies();
        idle();
        assertEquals(1, men.getAdapter().getItemCount());
        JsonObject added = new JsonObject();
        added.addProperty("type", 2);
        added.addProperty("musical_type", 1);
        added.addProperty("name", "许巍");
        added.addProperty("img_url", "");
        added.addProperty("desc", "民谣歌手");
        // The musician is inserted under the store lock, then the pull must bring it in.
        synchronized (server.store) {
            server.store.insert("music_musicians", added);
        }
        pull(men);
        awaitText(men, "许巍");
    }

    @Test
    public void theListOfAllCollectionsOfACategoryPagesThrough() throws Exception {
        MainActivity main = openLibrary();
        StubBackend.await(() -> page(main, R.id.viewpager_sept0, 0) != null);
        View pop = page(main, R.id.viewpager_sept0, 0).getView();
        awaitText(pop, "流行钢琴精选");
        // The more link in the hot-collections header opens the full list.
        pop.findViewById(R.id.musicman_item_more).performClick();
        Intent intent = next(main, MusicAboutOrHotListActivity.class);
        assertEquals(1, intent.getIntExtra("type1", 0));
        assertEquals(11, intent.getIntExtra("type2", 0));

        MusicAboutOrHotListActivity list = open(MusicAboutOrHotListActivity.class, intent);
        XRecyclerView recycler = list.findViewById(R.id.puku_music_hotlist);
        awaitText(recycler, "四手联弹");
        // The first page stops before this collection, which only the next page brings.
        assertFalse(texts(recycler).contains("简易入门"));

        // Dragging past the last row triggers load-more, and the next page appends collections
        // after those already shown.
        dragUp(recycler);
        awaitText(recycler, "经典老歌");
        assertTrue(texts(recycler).contains("简易入门"));
        assertTrue(texts(recycler).contains("流行钢琴精选"));
        // Past the last page nothing more is fetched.
        dragUp(recycler);
        // A second drag past the end shows the footer text instead of fetching again.
        awaitText(recycler, "没有更多了");
    }

    @Test
    public void aCollectionIsCollectedUncollectedAndCommentedOn() throws Exception {
        MusicAboutOrHotListActivity list = open(MusicAboutOrHotListActivity.class,
                new Intent().putExtra("type1", 1).putExtra("type2", 11));
        View recycler = list.findViewById(R.id.puku_music_hotlist);
        awaitText(recycler, "影视金曲");
        View film = row(recycler, "影视金曲");
        // The collect count in the row starts at zero for this collection.
        TextView count = film.findViewById(R.id.save_time);
        assertEquals("0", count.getText().toString());

        // The same button both collects and uncollects. Each state is checked in the store and in
        // the count shown.
        film.findViewById(R.id.pinglun).performClick();
        StubBackend.await(() -> collectRow("1", "music_collection_collects", "2") != null);
        // The row is looked up afresh on each poll, so the check reads whichever view shows the
        // row at that moment.
        StubBackend.await(() -> "1".equals(((TextView) row(recycler, "影视金曲").findViewById(R.id.save_time)).getText().toString()));
        row(recycler, "影视金曲").findViewById(R.id.pinglun).performClick();
        StubBackend.await(() -> collectRow("1", "music_collection_collects", "2") == null);
        StubBackend.await(() -> "0".equals(((TextView) row(recycler, "影视金曲").findViewById(R.id.save_time)).getText().toString()));

        row(recycler, "影视金曲").performClick();
        // A tap on the row itself, rather than on its button, opens the collection's details with
        // its id as a string.
        Intent intent = next(list, MusicArrayDetailsActivity.class);
        assertEquals("2", intent.getStringExtra("musicId"));
        MusicArrayDetailsActivity details = open(MusicArrayDetailsActivity.class, intent);
        View content = content(details);
        awaitText(content, "卡农");
        assertTrue(texts(content).contains("影视金曲"));
        // All of the details requests are answered before commenting, so no late reply rebinds the
        // list during the checks.
        StubBackend.awaitReplies();

        EditText input = details.findViewById(R.id.serch_text);
        // Sending with empty input only shows a toast, and the idle lets it run before typing.
        details.findViewById(R.id.pinglun_layout_send).performClick();
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        input.setText("改编得真好");
        details.findViewById(R.id.pinglun_layout_send).performClick();
        // The comment is stored against kind_type "1" and the collection id "2", and then appears
        // in the list.
        StubBackend.await(() -> comments("1", "2", "改编得真好").size() == 1);
        awaitText(content, "改编得真好");
        // The input box is cleared after a successful send.
        assertEquals("", input.getText().toString());
        assertEquals("1", Store.text(comments("1", "2", "改编得真好").get(0), "user_id"));

        // The author can delete the comment. Both the store row and the shown text must go away.
        row(content, "改编得真好").findViewById(R.id.pinglun_delete).performClick();
        StubBackend.await(() -> comments("1", "2", "改编得真好").isEmpty());
        StubBackend.await(() -> find(content, "改编得真好") == null);
    }

    @Test
    public void aSingleScoreIsCollectedCommentedOnAndOpened() throws Exception {
        MainActivity main = openLibrary();
        StubBackend.await(() -> page(main, R.id.viewpager_sept0, 0) != null);
        View pop = page(main, R.id.viewpager_sept0, 0).getView();
        awaitText(pop, "晴天");
        row(pop, "晴天").performClick();
        Intent intent = next(main, MusicArraySingleDetailsActivity.class);
        assertEquals("1", intent.getStringExtra("musicId"));

        MusicArraySingleDetailsActivity details = open(MusicArraySingleDetailsActivity.class, intent);
        View content = content(details);
        awaitText(content, "谱子很清楚");
        StubBackend.awaitReplies();
        List<String> shown = texts(content);
        assertTrue(shown.contains("晴天"));
        assertTrue(shown.contains("钢琴老师王"));
        assertTrue(shown.contains("流行钢琴精选"));
        assertTrue("related scores", shown.contains("稻香"));
        // The single score starts with zero collects.
        assertEquals("0", ((TextView) details.findViewById(R.id.save_time)).getText().toString());
        // The delete control is absent in another user's comment row.
        assertNull("another user's comment can't be deleted", find(row(content, "谱子很清楚"), "删除"));

        // Collecting a single score writes to music_collects, a different table from the one used
        // for collections.
        details.findViewById(R.id.save_layout).performClick();
        StubBackend.await(() -> collectRow("1", "music_collects", "1") != null);
        StubBackend.await(() -> "1".equals(((TextView) details.findViewById(R.id.save_time)).getText().toString()));

        details.findViewById(R.id.pinglun_layout_send).performClick();
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) details.findViewById(R.id.serch_text)).setText("指法标得很细");
        details.findViewById(R.id.pinglun_layout_send).performClick();
        // Single-score comments use kind_type "2".
        StubBackend.await(() -> comments("2", "1", "指法标得很细").size() == 1);
        awaitText(content, "指法标得很细");

        // The header play button starts the score page with musicurl and type 0, the same as the
        // library list's play button.
        details.findViewById(R.id.head_play).performClick();
        Intent play = next(details, Class.forName(X5));
        assertEquals("https://h5.example/staff/1.xml", play.getStringExtra("musicurl"));
        assertEquals(0, play.getIntExtra("type", 0));

        // The collection entry leads to the details of the collection that holds this score.
        details.findViewById(R.id.collection_item).performClick();
        assertEquals("1", next(details, MusicArrayDetailsActivity.class).getStringExtra("musicId"));
    }

    @Test
    public void theMusiciansGridLeadsToOneMusiciansScores() throws Exception {
        MainActivity main = openLibrary();
        StubBackend.await(() -> page(main, R.id.viewpager_sept0, 0) != null);
        View library = main.getShownFragment().getView();
        // Tab position 3 of the first category holds the musicians grid.
        selectTab(library, R.id.tab_sept0, 3);
        View grid = page(main, R.id.viewpager_sept0, 3).getView();
        awaitText(grid, "作曲家");
        List<String> shown = texts(grid);
        assertTrue(shown.contains("演奏家"));
        assertTrue(shown.contains("雅尼"));
        // Each section shows at most six musicians.
        assertFalse("six per section", shown.contains("班得瑞"));
        // Exactly one more link shows, so only one section reaches six.
        assertEquals("only the full section offers more", 1, shown.stream().filter("更多"::equals).count());

        // A row that showed a short section, bound again to the full one, offers more.
        RecyclerView sections = grid.findViewById(R.id.quku_xrecycler_spec);
        // The row whose more link is visible is the full section, and the other is the short one.
        RecyclerView.ViewHolder first = sections.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = sections.findViewHolderForAdapterPosition(1);
        boolean firstFull = first.itemView.findViewById(R.id.musicman_item_more).getVisibility() == View.VISIBLE;
        RecyclerView.ViewHolder shortRow = firstFull ? second : first;
        assertEquals(View.GONE, shortRow.itemView.findViewById(R.id.musicman_item_more).getVisibility());
        // Binding the short row to the full section's position must turn more on. This shows that
        // binding sets visibility both ways rather than only hiding it.
        sections.getAdapter().onBindViewHolder(shortRow, firstFull ? 0 : 1);
        assertEquals(View.VISIBLE, shortRow.itemView.findViewById(R.id.musicman_item_more).getVisibility());
        // The row is bound back to its own position, so the later text lookups see the grid as it
        // was.
        sections.getAdapter().onBindViewHolder(shortRow, firstFull ? 1 : 0);
        idle();

        ((View) find(grid, "更多").getParent()).performClick();
        Intent more = next(main, MusicMansListActivity.class);
        assertEquals("1", more.getStringExtra("musicman"));
        MusicMansListActivity musicians = open(MusicMansListActivity.class, more);
        XRecyclerView recycler = musicians.findViewById(R.id.recycker_music_arr);
        awaitText(recycler, "雅尼");
        // A row tapped while a refresh is on its way opens that row's musician.
        View yanni = row(recycler, "雅尼");
        pull(recycler);
        yanni.performClick();
        assertEquals(MusicMansDetailsListActivity.class.getName(), shadowOf(musicians).getNextStartedActivity().getComponent().getClassName());
        awaitText(recycler, "雅尼");
        // The refresh reply is awaited before the drag, so load-more runs on the refreshed list.
        StubBackend.awaitReplies();
        dragUp(recycler);
        awaitText(recycler, "班得瑞");
        row(recycler, "久石让").performClick();
        Intent empty = next(musicians, MusicMansDetailsListActivity.class);
        // This musician has no scores, which the next page checks.
        assertEquals("4", empty.getStringExtra("musicmanId"));
        // A musician without scores shows only the header.
        MusicMansDetailsListActivity nothing = open(MusicMansDetailsListActivity.class, empty);
        // Only the musician's header shows, with no score rows.
        awaitText(content(nothing), "日本作曲家");
        assertFalse(texts(content(nothing)).contains("晴天"));

        // A grid row opens the musician's scores directly, passing the musician id and type2.
        row(grid, "周杰伦").performClick();
        Intent one = next(main, MusicMansDetailsListActivity.class);
        assertEquals("1", one.getStringExtra("musicmanId"));
        assertEquals(84, one.getIntExtra("type2", 0));
        MusicMansDetailsListActivity scores = open(MusicMansDetailsListActivity.class, one);
        View content = content(scores);
        awaitText(content, "晴天");
        assertTrue(texts(content).contains("稻香"));
        assertTrue(texts(content).contains("华语流行音乐创作人"));
        row(content, "稻香").performClick();
        // A score row on the musician's page opens that score by its id.
        assertEquals("2", next(scores, MusicArraySingleDetailsActivity.class).getStringExtra("musicId"));
    }

    @Test
    public void theBrowsingHistoryListsTheScoresViewedLatestFirst() throws Exception {
        // Signing in as "3" gives a user with no history yet.
        signIn("3");
        MusicLookHistoryActivity history = open(MusicLookHistoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), MusicLookHistoryActivity.class));
        idle();
        // Nothing viewed yet: an empty list.
        StubBackend.await(() -> ((RecyclerView) history.findViewById(R.id.music_history_recycler)).getAdapter().getItemCount() == 0);

        // Score "8" is opened before score "10". Each wait lets the view request finish before the
        // next score is opened, so the order is fixed.
        for (String id : new String[]{"8", "10"}) {
            MusicArraySingleDetailsActivity viewed = open(MusicArraySingleDetailsActivity.class, new Intent().putExtra("musicId", id));
            StubBackend.await(() -> find(content(viewed), id.equals("8") ? "同桌的你" : "渔舟唱晚") != null);
        }
        // A fresh history activity reloads from the backend.
        MusicLookHistoryActivity again = open(MusicLookHistoryActivity.class, new Intent());
        View list = again.findViewById(R.id.music_history_recycler);
        awaitText(list, "同桌的你");
        // The topmost text is the title of score "10", the one viewed last.
        assertEquals("渔舟唱晚", texts(list).get(0));
        row(list, "同桌的你").performClick();
        assertEquals("8", next(again, MusicArraySingleDetailsActivity.class).getStringExtra("musicId"));
        // The row's play button starts the score page with score "10"'s address.
        row(list, "渔舟唱晚").findViewById(R.id.music_paly).performClick();
        assertEquals("https://h5.example/staff/10.xml", next(again, Class.forName(X5)).getStringExtra("musicurl"));
    }
}
