/*
 * Drives the app's Find tab under Robolectric against a stub backend: each test opens MainActivity
 * or a screen it started, taps views, runs the main looper, and then waits until a text appears or
 * until rows show up in or leave the stub store. The static helpers are shared by all tests.
 * settle advances the paused main looper, awaitText and shows search the visible view tree for an
 * exact text, and row climbs to a RecyclerView child. has, addPost and removeRows read or change
 * the store while holding its monitor. setUp starts the server and signs in user "1" before every
 * test, so server-side checks key on that id.
 */
package com.telnoza.qinyitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.stx.xhb.androidx.XBanner;
import com.telnoza.qinyitong.activity.find.DevelopmentActivity;
import com.telnoza.qinyitong.fragment.FindFragment;
import com.telnoza.qinyitong.activity.find.PostDetailsActivity;
import com.telnoza.qinyitong.activity.find.SearchActivity;
import com.telnoza.qinyitong.activity.my.MyCollectionPostActivity;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.adapter.find.select.FabuTieziAdapter;
import com.telnoza.qinyitong.model.UserBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The Find tab, from the main screen: the featured feed, the community feeds, a post with its
 * comments, publishing, the shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class FindTest {
    /**
     * Backend for the running test, passed explicitly to the static store helpers so they and the
     * test methods reach the same store.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before each test; signIn then sets the global user whose id "1" every has(...,
        // "1", ...) check below relies on.
        server = StubBackend.start();
        signIn("1");
    }

    /**
     * Builds the user by parsing a minimal JSON object with the id and a fixed token; the id is
     * placed between quotes as is, so it must not contain a quote itself.
     */
    static void signIn(String id) {
        MyApplication.userBean = new GsonUtils<UserBean>().getBeanEasyData("{\"id\":\"" + id + "\",\"token\":\"t\"}", UserBean.class);
    }

    /** Lets posted work and a few frames run. */
    static void settle() {
        // Advances the paused main looper's clock by 100 ms and runs everything due in that
        // window, including delayed posts; work scheduled later stays queued for the next settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Pulls the list down with a finger that starts on its first row, as to refresh it. */
    static void pullDown(View list) {
        // The topmost laid-out row; the list must already have a child, or the null row makes the
        // next line throw.
        View first = ((ViewGroup) list).getChildAt(0);
        // The finger starts at the row's centre, in the list's own coordinates, since getX and
        // getY are relative to the parent.
        float x = first.getX() + first.getWidth() / 2f;
        float y = first.getY() + first.getHeight() / 2f;
        // Every event shares this down time, so the list treats them as one gesture.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves 20 ms apart, each 60 px lower: y+60, y+120 up to y+300, a 300 px downward
        // drag over 100 ms.
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        // Lifts at the last move's position, so the up event adds no further travel.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 300, 0));
    }

    /** Waits until a shown TextView under root has this text, and returns it. */
    static TextView awaitText(View root, String text) throws InterruptedException {
        // Cleared on every poll, so only the latest scan's matches are returned, not stale ones
        // from an earlier frame.
        List<TextView> found = new ArrayList<>();
        // Each check settles first, so pending replies reach the views before the tree is scanned
        // again.
        StubBackend.await(() -> {
            settle();
            found.clear();
            collect(root, text, found);
            return !found.isEmpty();
        });
        // Depth-first order makes this the match that comes earliest in the tree under root.
        return found.get(0);
    }

    /**
     * One settle and one scan with no waiting, so a false result only means the text was absent
     * after 100 ms of looper time; positive checks after an asynchronous change go through
     * awaitText or StubBackend.await instead.
     */
    static boolean shows(View root, String text) {
        settle();
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return !found.isEmpty();
    }

    private static void collect(View view, String text, List<TextView> found) {
        // A view that is not VISIBLE stops the descent, so text inside a hidden or gone parent
        // never matches even when the child itself is VISIBLE.
        if (view.getVisibility() != View.VISIBLE) return;
        // The whole text must equal the wanted string: "12" does not match a view showing "123".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            // Children are visited in index order and recursively, which gives the depth-first
            // order awaitText relies on.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /** The row of a list that holds the view. */
    static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        // Here view is the direct child of the RecyclerView, the whole row, so findViewById on it
        // reaches that row's own buttons; the starting view must sit inside a RecyclerView for the
        // climb to stop.
        return view;
    }

    static MainActivity openFind() {
        // setup() takes the activity through create, start, resume and visible before the Find tab
        // is clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_find).performClick();
        // The tab switch and the pages' first requests are posted work, which needs a settle to
        // run.
        settle();
        return activity;
    }

    static Fragment findPage(MainActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.find_viewpage);
        // Tests use page 0 for the featured feed, 1 for the community and 2 for the shop; getView
        // on the result is non-null only when getItem returns the fragment the pager has attached.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }


    static boolean has(StubServer server, String table, String user, String field, String value) {
        synchronized (server.store) {
            // True when at least one row has both user_id equal to user and field equal to value;
            // the lock keeps the scan from overlapping a change made under the same monitor.
            return !server.store.where(table, r -> Store.text(r, "user_id").equals(user) && Store.text(r, field).equals(value)).isEmpty();
        }
    }

    /**
     * Builds a post row with type "3", an empty picture array and a fixed creation time; the
     * module argument goes into typeid and the content is the title with a fixed suffix.
     */
    static JsonObject addPost(StubServer server, String user, String module, String title) {
        JsonObject post = new JsonObject();
        post.addProperty("user_id", user);
        post.addProperty("typeid", module);
        post.addProperty("type", "3");
        post.addProperty("title", title);
        post.addProperty("content", title + "的内容");
        post.add("img_url", new JsonArray());
        post.addProperty("create_time", "2024-06-01 10:00");
        // Inserted under the store's lock, as every store change in this class is.
        synchronized (server.store) {
            server.store.insert("posts", post);
        }
        // Returns the object that was handed to insert, so callers can edit its fields afterwards
        // or look for it with contains.
        return post;
    }

    static void removeRows(StubServer server, String table, String user) {
        synchronized (server.store) {
            // Removes every row of that user from the live table list, used to undo likes and
            // collects a test made.
            server.store.table(table).removeIf(r -> Store.text(r, "user_id").equals(user));
        }
    }

    static Fragment communityPage(MainActivity activity, int page) {
        // Needs the community page's view to exist, which the tests ensure by choosing its tab
        // first.
        ViewPager pager = findPage(activity, 1).getView().findViewById(R.id.community_viewpager);
        // Making the page current has the pager attach its fragment; settle then lets that page's
        // first load go out.
        pager.setCurrentItem(page);
        settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    @Test
    public void featuredFeedShowsTheBannerAndTheNewestPostsAndARefreshBringsInANewPost() throws Exception {
        MainActivity activity = openFind();
        View featured = findPage(activity, 0).getView();
        // Waiting for a known post ensures the feed and its banner have loaded before they are
        // inspected.
        awaitText(featured, "尤克里里怎么调音");
        XBanner banner = featured.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; with the stub data its adapter reports 2.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // A new post by user "3" in module "2"; it is in the store but the list only learns of it
        // on a refresh.
        JsonObject post = addPost(server, "3", "2", "新的练琴日记");
        // Shows the feed does not pick up the new post on its own.
        assertFalse(shows(featured, "新的练琴日记"));
        pullDown(featured.findViewById(R.id.find_selectedView));
        awaitText(featured, "新的练琴日记");
    }

    @Test
    public void communityTabsListTheFollowedFeedAndTheModulesAndARowLikesCollectsAndFollows() throws Exception {
        MainActivity activity = openFind();
        activity.findViewById(R.id.shequ_tab).performClick();
        settle();
        View followed = communityPage(activity, 0).getView();
        // The followed feed lists this post by a followed author but, checked next, not the post
        // by an unfollowed one.
        View row = row(awaitText(followed, "周末的练琴时光"));
        assertTrue(shows(followed, "卡农演奏"));
        assertFalse(shows(followed, "尤克里里怎么调音"));

        // Read before the click so the new count can be checked: a row showing 4 must show 5 after
        // the like.
        int likes = Integer.parseInt(((TextView) row.findViewById(R.id.zan_num)).getText().toString());
        row.findViewById(R.id.dianzan).performClick();
        // The server row is awaited before the label, so the new count is the one shown after the
        // like was stored.
        StubBackend.await(() -> has(server, "likes", "1", "post_id", "1"));
        awaitText(row, String.valueOf(likes + 1));
        row.findViewById(R.id.colletion).performClick();
        StubBackend.await(() -> has(server, "collects", "1", "post_id", "1"));

        // a module feed, and following the author of a post there
        View diary = communityPage(activity, 2).getView();
        // Module page 2 lists only its own module's posts, so the followed-feed post is absent.
        View diaryRow = row(awaitText(diary, "吉他练习第30天，横按终于按响了"));
        assertFalse(shows(diary, "周末的练琴时光"));
        diaryRow.findViewById(R.id.guanzhu).performClick();
        StubBackend.await(() -> has(server, "follows", "1", "star_id", "3"));

        // one's own post can't be followed: the server refuses it
        View askScore = communityPage(activity, 3).getView();
        row(awaitText(askScore, "求《梦中的婚礼》简谱")).findViewById(R.id.guanzhu).performClick();
        // Waits for outstanding replies, after which the refused follow must have left no row.
        StubBackend.awaitReplies();
        assertFalse(has(server, "follows", "1", "star_id", "1"));

        // the followed feed now has the new author; unfollowing there drops the author's posts
        View feed = communityPage(activity, 0).getView();
        // A refresh is needed for the newly followed author's post to appear in the followed feed.
        pullDown(feed.findViewById(R.id.assemble_xrecycler));
        row(awaitText(feed, "尤克里里怎么调音")).findViewById(R.id.guanzhu).performClick();
        // Tapping follow again on a followed author removes the follow row, and the feed then
        // drops that author's posts while keeping the others.
        StubBackend.await(() -> !has(server, "follows", "1", "star_id", "3"));
        StubBackend.await(() -> !shows(feed, "尤克里里怎么调音"));
        assertTrue(shows(feed, "周末的练琴时光"));
        // Undoes the like and collect this test made; the follow was already undone through the
        // UI.
        removeRows(server, "likes", "1");
        removeRows(server, "collects", "1");
    }

    @Test
    public void aPostShowsItsCommentsTakesAndDeletesMineAndMyOwnPostCanBeDeleted() throws Exception {
        MainActivity activity = openFind();
        row(awaitText(findPage(activity, 0).getView(), "周末的练琴时光")).performClick();
        // Robolectric records the started intent without starting the activity, so the details
        // screen is built from that intent by hand.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("post_id"));
        PostDetailsActivity details = Robolectric.buildActivity(PostDetailsActivity.class, open).setup().get();
        View page = details.findViewById(R.id.recycker_post);
        awaitText(page, "弹得真好！");
        // The delete button is shown only on comments by the signed-in user, and gone on others.
        assertEquals(View.VISIBLE, row(awaitText(page, "夜曲好难，加油")).findViewById(R.id.pinglun_delete).getVisibility());
        assertEquals(View.GONE, row(awaitText(page, "弹得真好！")).findViewById(R.id.pinglun_delete).getVisibility());

        details.findViewById(R.id.pinglun_layout_send).performClick();
        // An empty comment is refused with a toast before any request.
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        // Lets the toast's posted work run before the text is typed.
        settle();
        ((EditText) details.findViewById(R.id.serch_text)).setText("很有感觉");
        details.findViewById(R.id.pinglun_layout_send).performClick();
        StubBackend.await(() -> has(server, "comments", "1", "content", "很有感觉"));
        // Deleting the new comment must remove both the stored row and its row on screen.
        row(awaitText(page, "很有感觉")).findViewById(R.id.pinglun_delete).performClick();
        StubBackend.await(() -> !has(server, "comments", "1", "content", "很有感觉"));
        StubBackend.await(() -> !shows(page, "很有感觉"));

        // my posts (the My tab's list of them) delete one
        JsonObject mine = addPost(server, "1", "2", "要删掉的帖子");
        // The "type" extra of "1" has this screen list the user's own posts.
        MyCollectionPostActivity posts = Robolectric.buildActivity(MyCollectionPostActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        row(awaitText(posts.findViewById(R.id.post_xrecycler), "要删掉的帖子")).findViewById(R.id.delete_mine_tiezi).performClick();
        StubBackend.await(() -> {
            synchronized (server.store) {
                // contains compares with JsonObject.equals, which compares members, so this waits
                // until no post with the same fields remains.
                return !server.store.table("posts").contains(mine);
            }
        });
        StubBackend.await(() -> !shows(posts.findViewById(R.id.post_xrecycler), "要删掉的帖子"));
    }

    static File picked(String name) throws Exception {
        // A small real file in the app's cache directory, so the picked media has a path that
        // exists.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("media " + name).getBytes("UTF-8"));
        }
        return file;
    }

    /** Answers the picker DevelopmentActivity opened with these files. */
    static void pick(DevelopmentActivity writer, File... files) {
        // The writer's most recent activity started for a result, which must be the picture
        // picker.
        Intent picker = shadowOf(writer).getNextStartedActivityForResult().intent;
        List<LocalMedia> media = new ArrayList<>();
        for (File file : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(file.getPath());
            // The compressed path is set to the same file, so code reading either path gets a real
            // file.
            m.setCompressPath(file.getPath());
            media.add(m);
        }
        // Delivers RESULT_OK with the list packed the way PictureSelector packs its own results.
        shadowOf(writer).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        settle();
    }

    @Test
    public void aPostWithTextPicturesOrAVideoIsPublishedToAModuleAndShownInItsFeed() throws Exception {
        MainActivity activity = openFind();
        findPage(activity, 0).getView().findViewById(R.id.send_tiezi1).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        DevelopmentActivity writer = Robolectric.buildActivity(DevelopmentActivity.class, write).setup().get();
        // Publishing with empty title and content only raises a toast.
        writer.findViewById(R.id.fb_Releasetv).performClick();
        assertEquals("请输入要发布的内容", ShadowToast.getTextOfLatestToast());
        settle();

        // no module chosen yet: the module list comes up and nothing is posted
        ((EditText) writer.findViewById(R.id.title)).setText("第一次发帖");
        ((EditText) writer.findViewById(R.id.content)).setText("大家好，我是新来的");
        writer.findViewById(R.id.fb_Releasetv).performClick();
        settle();
        // With no module chosen, publishing opens the module dialog, found by its fragment tag.
        DialogFragment modules = (DialogFragment) writer.getSupportFragmentManager().findFragmentByTag("DevelopmentActivity");
        // Picking a module in the dialog only selects it; the next assertion shows nothing was
        // posted yet.
        row(awaitText(modules.getDialog().getWindow().getDecorView(), "秀场")).performClick();
        settle();
        assertFalse(has(server, "posts", "1", "title", "第一次发帖"));
        writer.findViewById(R.id.fb_Releasetv).performClick();
        // The writer finishes once the post is published, so isFinishing marks the end of the
        // publish.
        StubBackend.await(writer::isFinishing);
        assertTrue(has(server, "posts", "1", "title", "第一次发帖"));

        // pictures, from the write button of the 秀场 feed
        activity.findViewById(R.id.shequ_tab).performClick();
        settle();
        View show = communityPage(activity, 1).getView();
        show.findViewById(R.id.jiahao).performClick();
        // The write button of the 秀场 feed starts the writer, built here from the intent it
        // recorded.
        writer = Robolectric.buildActivity(DevelopmentActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        writer.findViewById(R.id.chose_type_pic).performClick();
        // Two picked pictures; the publish below must carry both.
        pick(writer, picked("a.jpg"), picked("b.jpg"));
        ((EditText) writer.findViewById(R.id.content)).setText("两张琴房的照片");
        writer.findViewById(R.id.fb_Releasetv).performClick();
        StubBackend.await(writer::isFinishing);

        // a video
        show.findViewById(R.id.jiahao).performClick();
        writer = Robolectric.buildActivity(DevelopmentActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        File recording = Gallery.cameraFile("c.mp4");
        Files.write(recording.toPath(), "a performance".getBytes("UTF-8"));
        // The recording is put where the system picker reads it, as a video/mp4 item, before the
        // video choice opens that picker.
        Gallery.store(recording, "video/mp4");
        Gallery.pickerReady();
        writer.findViewById(R.id.chose_type_video).performClick();
        Gallery.pick(writer, 188);
        ((EditText) writer.findViewById(R.id.title)).setText("我的演奏视频");
        ((EditText) writer.findViewById(R.id.content)).setText("献丑了");
        writer.findViewById(R.id.fb_Releasetv).performClick();
        StubBackend.await(writer::isFinishing);

        // Both posts are read under one lock so the assertions look at the same store state.
        JsonObject pictures, video;
        synchronized (server.store) {
            pictures = server.store.find("posts", "content", "两张琴房的照片");
            video = server.store.find("posts", "title", "我的演奏视频");
        }
        // Published from the 秀场 feed's button, the picture post carries typeid "1" and both
        // pictures.
        assertEquals("1", Store.text(pictures, "typeid"));
        assertEquals(2, pictures.getAsJsonArray("img_url").size());
        // The video post carries type "2" and a video_url ending in ".mp4".
        assertEquals("2", Store.text(video, "type"));
        assertTrue(Store.text(video, "video_url").endsWith(".mp4"));

        // After a refresh the 秀场 feed lists the text post published earlier with the module picked
        // in the dialog, as well as the video.
        pullDown(show.findViewById(R.id.assemble_xrecycler));
        awaitText(show, "第一次发帖");
        awaitText(show, "我的演奏视频");
        synchronized (server.store) {
            // Keeps the post with id "4" and removes every other post of user "1", that is, the
            // posts this test published.
            server.store.table("posts").removeIf(p -> Store.text(p, "user_id").equals("1") && !Store.text(p, "id").equals("4"));
        }
    }

    @Test
    public void theShopListsACategoryAndOpensAProductPage() throws Exception {
        MainActivity activity = openFind();
        activity.findViewById(R.id.store_tab).performClick();
        settle();
        View shop = findPage(activity, 2).getView();
        // The shop opens on the category holding this piano, and the guitar is not listed until
        // its category is chosen.
        awaitText(shop, "入门立式钢琴");
        assertFalse(shows(shop, "民谣木吉他41寸"));
        shop.findViewById(R.id.guitar_select).performClick();
        // Choosing the guitar category replaces the list, so the piano is gone.
        View guitar = row(awaitText(shop, "民谣木吉他41寸"));
        assertFalse(shows(shop, "入门立式钢琴"));
        guitar.performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        // A product opens the web screen, carrying the product's id "3" and the int extra type 1.
        assertEquals(X5WebActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("3", product.getStringExtra("id"));
        assertEquals(1, product.getIntExtra("type", 0));
    }

    /** Binds a new row of the list to one item and then to another, as a recycled row is; returns the row. */
    @SuppressWarnings("unchecked")
    static View rebind(RecyclerView list, View first, View then) {
        // The holder is created apart from the list and bound to first's position and then to
        // then's, reproducing a recycled row that still holds state from its previous item.
        RecyclerView.Adapter adapter = list.getAdapter();
        int from = list.getChildAdapterPosition(first), to = list.getChildAdapterPosition(then);
        // The holder is made for first's view type, so the second bind is a reuse only when both
        // items share that type.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(from));
        adapter.onBindViewHolder(holder, from);
        adapter.onBindViewHolder(holder, to);
        return holder.itemView;
    }

    @Test
    public void theFindTabComesBackWithItsPagesWhenTheScreenIsMadeAgain() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_tab_find).performClick();
        main.get().findViewById(R.id.shequ_tab).performClick();
        settle();
        awaitText(communityPage(main.get(), 2).getView(), "吉他练习第30天，横按终于按响了");
        // recreate destroys the activity and builds a new one from its saved state.
        main.recreate();
        // each tab is there once, the Find tab still shown
        assertEquals(2, main.get().getSupportFragmentManager().getFragments().size());
        assertTrue(main.get().getShownFragment() instanceof FindFragment);
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("tab0").isHidden());
        View community = main.get().findViewById(R.id.community_viewpager);
        awaitText(community, "吉他练习第30天，横按终于按响了");
        awaitText(community, "求《梦中的婚礼》简谱");
        // The featured page also comes back loaded with its posts.
        awaitText(main.get().getShownFragment().getView(), "尤克里里怎么调音");
    }

    @Test
    public void aFailedEmptyOrLateReplyLeavesTheFeedsAndTheShopWorking() throws Exception {
        // the followed feed answered with no data shows its no-data text, and its posts once they come
        StubServer.Endpoint followed = StubBackend.answer("listShowAttention", r -> StubServer.ok((Object) null));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        activity.findViewById(R.id.main_tab_find).performClick();
        activity.findViewById(R.id.shequ_tab).performClick();
        settle();
        StubBackend.awaitReplies();
        View feed = communityPage(activity, 0).getView();
        // A reply with no data shows the feed's no-data view.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.no_data).getVisibility());
        StubBackend.answer("listShowAttention", followed);
        // With the endpoint restored, cycling the activity through stop and resume must bring the
        // posts in.
        main.pause().stop().restart().start().resume();
        awaitText(feed, "周末的练琴时光");

        // the featured feed refreshes again after a failed refresh
        View featured = findPage(activity, 0).getView();
        // Kept to restore the featured endpoint after the failed refresh below.
        StubServer.Endpoint recommend = StubBackend.answer("getRecommend", null);
        pullDown(featured.findViewById(R.id.find_selectedView));
        StubBackend.awaitReplies();
        StubBackend.answer("getRecommend", recommend);
        addPost(server, "3", "2", "新的练琴日记");
        // The second pull must still refresh, showing the post added after the failure.
        pullDown(featured.findViewById(R.id.find_selectedView));
        awaitText(featured, "新的练琴日记");

        // the shop refreshes again after a failed and a refused refresh
        activity.findViewById(R.id.store_tab).performClick();
        View mall = findPage(activity, 2).getView();
        awaitText(mall, "入门立式钢琴");
        StubServer.Endpoint shop = StubBackend.answer("shopmall", null);
        pullDown(mall.findViewById(R.id.shopping_xrecycler));
        StubBackend.awaitReplies();
        // The refused reply carries the server's error message instead of data.
        StubBackend.answer("shopmall", r -> StubServer.fail("系统繁忙"));
        pullDown(mall.findViewById(R.id.shopping_xrecycler));
        StubBackend.awaitReplies();
        StubBackend.answer("shopmall", shop);
        // Type "1" puts the new product in the category the shop is showing, so a refresh lists
        // it.
        JsonObject piano = new JsonObject();
        piano.addProperty("type", "1");
        piano.addProperty("name", "新到的立式钢琴");
        synchronized (server.store) {
            server.store.insert("products", piano);
        }
        pullDown(mall.findViewById(R.id.shopping_xrecycler));
        awaitText(mall, "新到的立式钢琴");

        // a category left before its items came doesn't fill the next one
        mall.findViewById(R.id.guitar_select).performClick();
        // The guitar reply lands after the ukulele category is chosen; only the ukulele items may
        // show.
        mall.findViewById(R.id.ukulele_select).performClick();
        StubBackend.awaitReplies();
        awaitText(mall, "23寸尤克里里");
        assertFalse(shows(mall, "民谣木吉他41寸"));
        mall.findViewById(R.id.guitar_select).performClick();
        awaitText(mall, "民谣木吉他41寸");

        // the featured feed's refresh that ends after the user left changes nothing
        activity.findViewById(R.id.jingxuan_tab).performClick();
        StubBackend.awaitReplies();
        pullDown(findPage(activity, 0).getView().findViewById(R.id.find_selectedView));
        // The refresh's reply arrives after the activity is destroyed; the test passes when
        // handling it throws nothing.
        main.pause().stop().destroy();
        StubBackend.awaitReplies();
    }

    @Test
    public void aSearchReplyForATabOrAListLeftSinceIsTakenSafely() throws Exception {
        MainActivity main = openFind();
        main.findViewById(R.id.to_serch).performClick();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Lets the search screen's own first requests finish before searching.
        StubBackend.awaitReplies();
        TabLayout tabs = activity.findViewById(R.id.select_bar);
        EditText key = activity.findViewById(R.id.sr_key_world);
        View results = activity.findViewById(R.id.tabdata_layout2);

        // the scores tab's search is still out when the posts tab is chosen
        key.setText("夜曲");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The posts tab is chosen while the search reply is still out, and must still list the
        // matching post.
        tabs.getTabAt(1).select();
        View row = row(awaitText(results, "周末的练琴时光"));

        // a post collected just before the users tab is chosen
        row.findViewById(R.id.colletion).performClick();
        // The users tab is chosen right after the collect tap, which must still be stored.
        tabs.getTabAt(2).select();
        StubBackend.await(() -> has(server, "collects", "1", "post_id", "1"));
        StubBackend.awaitReplies();
    }

    @Test
    public void recycledCommunityRowsShowTheirOwnTitleTextAndPictures() throws Exception {
        JsonObject untitled = addPost(server, "2", "2", "");
        JsonObject bare = addPost(server, "2", "2", "只有标题的帖子");
        JsonObject pictures = addPost(server, "2", "1", "五张照片");
        JsonArray urls = new JsonArray();
        for (int i = 1; i <= 5; i++) urls.add("https://app.example/img/five" + i + ".jpg");
        synchronized (server.store) {
            // Changed under the lock after insertion: one post gets content but an empty title,
            // one keeps its title with no content, one becomes a picture post with five URLs.
            untitled.addProperty("content", "没有标题的帖子");
            bare.addProperty("content", "");
            pictures.addProperty("type", "1");
            pictures.add("img_url", urls);
        }
        MainActivity activity = openFind();
        activity.findViewById(R.id.shequ_tab).performClick();
        settle();

        // the followed feed: a titled post without text after an untitled one, five pictures after two
        View followed = communityPage(activity, 0).getView();
        RecyclerView list = followed.findViewById(R.id.assemble_xrecycler);
        // A row first bound to the untitled post and then to the titled one must show the title
        // and none of the earlier content.
        View row = rebind(list, row(awaitText(followed, "没有标题的帖子")), row(awaitText(followed, "只有标题的帖子")));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_comm_title).getVisibility());
        assertFalse(shows(row, "没有标题的帖子"));
        // Rebinding from the two-picture post to the five-picture one must show the second picture
        // block and the fifth picture.
        row = rebind(list, row(awaitText(followed, "周末的练琴时光")), row(awaitText(followed, "五张照片")));
        assertEquals(View.VISIBLE, row.findViewById(R.id.pic_layout2).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_find_comm_pic_5).getVisibility());

        // a module feed: the same two text posts
        View diary = communityPage(activity, 2).getView();
        // The module feed's rows must reset the same way when recycled.
        row = rebind(diary.findViewById(R.id.assemble_xrecycler), row(awaitText(diary, "没有标题的帖子")), row(awaitText(diary, "只有标题的帖子")));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_comm_title).getVisibility());
        assertFalse(shows(row, "没有标题的帖子"));
    }

    @Test
    public void aWritingRowKeepsItsOwnTextWhenItsViewIsReused() {
        FabuTieziAdapter adapter = new FabuTieziAdapter(RuntimeEnvironment.getApplication());
        // Two writing segments; one holder is bound to the first and then reused for the second.
        adapter.setListAll(Arrays.asList("一", "二"));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        HelperRecyclerViewHolder reused = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(reused, 0);
        adapter.onBindViewHolder(reused, 1);
        ((EditText) reused.itemView.findViewById(R.id.content)).setText("第二段");
        HelperRecyclerViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        // A fresh holder bound to the first segment must stay empty, so the typed text went only
        // to the second.
        assertEquals("", ((EditText) first.itemView.findViewById(R.id.content)).getText().toString());
    }
}
