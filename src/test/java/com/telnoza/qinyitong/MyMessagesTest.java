/*
 * Exercises the My tab's screens against a StubServer whose store each test fills with its own
 * rows. setUp starts the server, inserts a signed-in user, and puts that user's id and token into
 * MyApplication.userBean. Tests open screens through intents, wait on the backend with
 * StubBackend.await or awaitReplies, and read lists through rows, texts and rowWith. These lay
 * each list out tall enough to show every row. Assertions cover both what is shown and the store's
 * rows afterwards. The helpers lock the store while writing or searching it.
 */
package com.telnoza.qinyitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnoza.qinyitong.activity.my.CollectionPostActivity;
import com.telnoza.qinyitong.activity.my.MineMessageActivity;
import com.telnoza.qinyitong.activity.my.MyCollectionActivity;
import com.telnoza.qinyitong.activity.my.MyCollectionPostActivity;
import com.telnoza.qinyitong.activity.my.MyCollectionTieZiActivity;
import com.telnoza.qinyitong.activity.my.PinglunAndDianZan;
import com.telnoza.qinyitong.activity.my.TalkedMessageActivity;
import com.telnoza.qinyitong.activity.my.TalkedMessageDetailActivity;
import com.telnoza.qinyitong.activity.my.message.CreatChatRoomActivity;
import com.telnoza.qinyitong.activity.find.PostDetailsActivity;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicArraySingleDetailsActivity;
import com.telnoza.qinyitong.adapter.my.CollectionTieZiListAdapter;
import com.telnoza.qinyitong.adapter.my.MinePostTieZiListAdapter;
import com.telnoza.qinyitong.model.personal.CollectionTieZiBean;
import com.telnoza.qinyitong.model.personal.MineSendsTieZiBean;
import com.telnoza.qinyitong.model.UserBean;
import com.telnoza.qinyitong.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The My tab's collections, posts, scores, follows, notices, comments and likes, and group chats.
 * Each test signs in a user of its own and makes its own data.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesTest {
    /**
     * A new server is started in setUp for every test.
     */
    private StubServer server;
    /**
     * This is the signed-in user's store id, kept as text because extras and stored fields are
     * compared as strings.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        server = StubBackend.start();
        me = user("测试用户");
        // The token is read back from the stored row, so the bean sent with each request matches
        // the user's row.
        String token = Store.text(server.store.find("users", "id", me), "token");
        // The bean is built from JSON holding only the id and the token.
        MyApplication.userBean = new GsonUtils<UserBean>().getBeanEasyData("{\"id\":\"" + me + "\",\"token\":\"" + token + "\"}", UserBean.class);
    }

    private String user(String nickname) {
        JsonObject u = new JsonObject();
        u.addProperty("nickname", nickname);
        u.addProperty("avatar", "");
        // Each user gets a random token, so no two users share one.
        u.addProperty("token", UUID.randomUUID().toString());
        synchronized (server.store) {
            // insert returns the new row's id, which is turned into text for comparison with
            // extras and fields.
            return String.valueOf(server.store.insert("users", u));
        }
    }

    /**
     * Arguments alternate field and value, and every value is stored as a string. For example,
     * ("shops", "bus_name", "测试琴行", "img_url", "") gives {"bus_name":"测试琴行","img_url":""}. An odd
     * count throws on the last field.
     */
    private String row(String table, String... fieldsAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2) row.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        synchronized (server.store) {
            return String.valueOf(server.store.insert(table, row));
        }
    }

    /**
     * Content is the title followed by "的内容", so an empty title gives "的内容". Only type "1" gets a
     * picture URL, built from the title. Every post shares one create_time, so this field cannot
     * tell apart the posts inserted within one test.
     */
    private String post(String owner, String type, String title) {
        JsonObject post = new JsonObject();
        post.addProperty("user_id", owner);
        post.addProperty("typeid", "1");
        post.addProperty("type", type);
        post.addProperty("title", title);
        post.addProperty("content", title + "的内容");
        JsonArray images = new JsonArray();
        if (type.equals("1")) images.add("https://app.example/img/" + title + ".jpg");
        post.add("img_url", images);
        post.addProperty("create_time", "2024-06-01 10:00");
        synchronized (server.store) {
            return String.valueOf(server.store.insert("posts", post));
        }
    }

    /**
     * This is true when at least one row has both field values. The comparison goes through
     * Store.text, so values are matched as text.
     */
    private boolean has(String table, String field, String value, String field2, String value2) {
        synchronized (server.store) {
            return !server.store.where(table, r -> Store.text(r, field).equals(value) && Store.text(r, field2).equals(value2)).isEmpty();
        }
    }

    /**
     * setClass points any intent at the given type, including one captured with next. setup
     * carries the screen through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * This consumes the screen's next started intent. It fails if none was started or if the
     * intent targets another class.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Pending main-thread work runs first. The exact 1080×1920 measure and layout then gives views
     * whose children are only built during layout, such as pager pages, something to show.
     */
    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The list's rows as laid out (the load-more footer left out). */
    private static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // A 20000-pixel height lays out every row of these short lists at once, so no row is
        // missed for being off screen. The ViewGroup check is what drops the footer.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ViewGroup) out.add(list.getChildAt(i));
        }
        return out;
    }

    /**
     * Rows without the given view are skipped. Each call lays the list out again, so this can be
     * polled inside StubBackend.await.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            TextView text = row.findViewById(id);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    /**
     * This returns the first laid-out row whose text exactly equals the given text, or fails with
     * an AssertionError.
     */
    private static View rowWith(RecyclerView list, int id, String text) {
        for (View row : rows(list)) {
            TextView view = row.findViewById(id);
            if (view != null && view.getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no row showing " + text);
    }

    /**
     * Idling after the click lets posted work, such as delivered replies and the resulting list
     * updates, run before the next check.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void collectedShopsAndGoodsAreListedRemovedAndOpened() throws Exception {
        // with nothing collected the server may answer null data: the pages stay empty
        StubBackend.answer("personalMyCollection", r -> StubServer.ok(null));
        MyCollectionActivity none = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        layout(none.findViewById(R.id.viewpager));
        StubBackend.awaitReplies();
        // The first fragment is the shops page and its list is order_xr. Nothing is collected yet,
        // so no shop names appear.
        assertTrue(texts(none.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.order_xr), R.id.item_shop_name).isEmpty());
        StubBackend.restore();
        String piano = row("shops", "bus_name", "测试琴行", "img_url", "");
        String guitar = row("shops", "bus_name", "测试吉他店", "img_url", "");
        // In this data, shop collects have type "1" and product collects type "2". The shops page
        // lists the first kind and the goods page the second.
        String pianoCollect = row("shop_collects", "user_id", me, "type", "1", "target_id", piano);
        String guitarCollect = row("shop_collects", "user_id", me, "type", "1", "target_id", guitar);
        String keyboard = row("products", "type", "9", "name", "测试电子琴", "price", "1999.00", "img_url", "");
        row("shop_collects", "user_id", me, "type", "2", "target_id", keyboard);
        ActivityController<MyCollectionActivity> screen = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        MyCollectionActivity activity = screen.get();
        assertEquals("我的收藏", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        layout(pager);
        RecyclerView shops = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.order_xr);
        // Shops are expected in the order they were inserted.
        StubBackend.await(() -> texts(shops, R.id.item_shop_name).size() == 2);
        assertEquals(Arrays.asList("测试琴行", "测试吉他店"), texts(shops, R.id.item_shop_name));

        // the guitar shop was already removed elsewhere: the server refuses and its row stays
        synchronized (server.store) {
            // With its collect row gone, the guitar shop's delete request is refused. Both deletes
            // are clicked before any waiting.
            server.store.table("shop_collects").remove(server.store.find("shop_collects", "id", guitarCollect));
        }
        click(rowWith(shops, R.id.item_shop_name, "测试吉他店").findViewById(R.id.item_shop_delete_img));
        click(rowWith(shops, R.id.item_shop_name, "测试琴行").findViewById(R.id.item_shop_delete_img));
        StubBackend.await(() -> texts(shops, R.id.item_shop_name).size() == 1);
        // The size wait sees the piano leave. awaitReplies then lets the refused reply land, so
        // the guitar row is checked after that reply, not before it.
        StubBackend.awaitReplies();
        assertEquals(Arrays.asList("测试吉他店"), texts(shops, R.id.item_shop_name));
        assertFalse(has("shop_collects", "id", pianoCollect, "user_id", me));

        // The enter button shows a toast of "进入店铺" plus the shop name and opens the web screen
        // with the shop id and type 5. Goods open the same screen with type 1.
        click(rowWith(shops, R.id.item_shop_name, "测试吉他店").findViewById(R.id.item_shop_comein_img));
        assertEquals("进入店铺测试吉他店", ShadowToast.getTextOfLatestToast());
        Intent shop = next(activity, X5WebActivity.class);
        assertEquals(guitar, shop.getStringExtra("id"));
        assertEquals(5, shop.getIntExtra("type", 0));

        // After switching the page, a fresh layout builds page 1. Index 1 of the fragment list is
        // taken as the goods page.
        pager.setCurrentItem(1);
        layout(pager);
        Fragment goodsPage = activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView goods = goodsPage.getView().findViewById(R.id.order_xr);
        StubBackend.await(() -> texts(goods, R.id.commodity_title).size() == 1);
        assertEquals("测试电子琴", texts(goods, R.id.commodity_title).get(0));
        assertEquals("￥1999.00", texts(goods, R.id.commodity_price).get(0));
        click(rows(goods).get(0));
        Intent product = next(activity, X5WebActivity.class);
        assertEquals(keyboard, product.getStringExtra("id"));
        assertEquals(1, product.getIntExtra("type", 0));

        // the system recreates the screen: the goods page still lists the goods
        screen.recreate();
        ViewPager again = screen.get().findViewById(R.id.viewpager);
        layout(again);
        RecyclerView goodsAgain = screen.get().getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.order_xr);
        StubBackend.await(() -> texts(goodsAgain, R.id.commodity_title).size() == 1);
    }

    @Test
    public void myPostsCollectedPostsAndScoresAreListedAndMyPostDeleted() throws Exception {
        String other = user("发帖人");
        // Three own posts of types text "3", photos "1" and video "2", plus one post by another
        // user that this user collects.
        String diary = post(me, "3", "练琴日记");
        String photos = post(me, "1", "演出照片");
        String video = post(me, "2", "演奏视频");
        String collected = post(other, "1", "别人的帖子");
        String collect = row("collects", "user_id", me, "post_id", collected);
        // The kind_id values later reappear as the detail screen's musicId ("71") and, through
        // staff_url, as the web screen's music URL.
        row("music_singles", "user_id", me, "kind_id", "71", "title", "我发布的谱", "name", "测试用户", "views", "3", "is_vip", "0", "staff_url", "https://app.example/s/71", "img_url", "");
        row("music_collects", "user_id", me, "kind_id", "72", "title", "我收藏的谱", "name", "王老师", "views", "9", "is_vip", "1", "staff_url", "https://app.example/s/72", "img_url", "");

        // With extra type "1" the screen lists the user's own posts, and with "6" the collected
        // posts. Each own row shows a delete button.
        MyCollectionPostActivity mine = open(MyCollectionPostActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView posts = mine.findViewById(R.id.post_xrecycler);
        StubBackend.await(() -> texts(posts, R.id.item_comm_title).size() == 3);
        // The newest insert comes first, the reverse of the order the posts were created in.
        assertEquals(Arrays.asList("演奏视频", "演出照片", "练琴日记"), texts(posts, R.id.item_comm_title));
        assertEquals(View.VISIBLE, rows(posts).get(0).findViewById(R.id.delete_mine_tiezi).getVisibility());

        // the photo post was already deleted elsewhere: the server refuses and its row stays
        synchronized (server.store) {
            server.store.table("posts").remove(server.store.find("posts", "id", photos));
        }
        // The photo post is removed from the store just above, so its delete is refused and its
        // row stays, while the diary's delete goes through.
        click(rowWith(posts, R.id.item_comm_title, "演出照片").findViewById(R.id.delete_mine_tiezi));
        click(rowWith(posts, R.id.item_comm_title, "练琴日记").findViewById(R.id.delete_mine_tiezi));
        StubBackend.await(() -> texts(posts, R.id.item_comm_title).size() == 2);
        StubBackend.awaitReplies();
        assertEquals(Arrays.asList("演奏视频", "演出照片"), texts(posts, R.id.item_comm_title));
        assertTrue(server.store.find("posts", "id", diary) == null);

        click(rows(posts).get(0));
        // The first row is now the video, and tapping it opens the post detail screen with that
        // post's id.
        assertEquals(video, next(mine, PostDetailsActivity.class).getStringExtra("post_id"));
        assertEquals(View.GONE, mine.findViewById(R.id.no_data).getVisibility());
        // a failed refresh leaves no row behind over the cleared list
        StubBackend.answer("personalModuleList", null);
        FindTest.pullDown(posts);
        StubBackend.awaitReplies();
        StubBackend.restore();
        assertTrue(rows(posts).isEmpty());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.no_data).getVisibility());
        // a pull brings back the post that is left, and deleting it leaves the no-data text
        FindTest.pullDown(posts);
        StubBackend.await(() -> texts(posts, R.id.item_comm_title).size() == 1);
        click(rows(posts).get(0).findViewById(R.id.delete_mine_tiezi));
        StubBackend.await(() -> rows(posts).isEmpty());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.no_data).getVisibility());

        MyCollectionPostActivity collectedPosts = open(MyCollectionPostActivity.class, new Intent().putExtra("type", "6"));
        RecyclerView collectedList = collectedPosts.findViewById(R.id.post_xrecycler);
        StubBackend.await(() -> texts(collectedList, R.id.item_comm_title).size() == 1);
        assertEquals("别人的帖子", texts(collectedList, R.id.item_comm_title).get(0));
        assertEquals("发帖人", texts(collectedList, R.id.user_name).get(0));

        // no longer collected: a refresh empties the list
        synchronized (server.store) {
            // Removing the collect row means the next refresh finds nothing for this user.
            server.store.table("collects").remove(server.store.find("collects", "id", collect));
        }
        FindTest.pullDown(collectedList);
        StubBackend.await(() -> texts(collectedList, R.id.item_comm_title).isEmpty());
        assertEquals(View.VISIBLE, collectedPosts.findViewById(R.id.no_data).getVisibility());
        // the posts screen's refreshes that failed or found none end, so a later pull shows a new collection
        StubBackend.answer("personalModuleList", null);
        // This screen's first load fails under the null answer. The list is then laid out before
        // each pull so the pull gesture acts on a sized list.
        MyCollectionTieZiActivity tiezi = open(MyCollectionTieZiActivity.class, new Intent().putExtra("type", "6"));
        RecyclerView tieziList = tiezi.findViewById(R.id.post_xrecycler);
        StubBackend.awaitReplies();
        StubBackend.restore();
        rows(tieziList);
        FindTest.pullDown(tieziList);
        StubBackend.awaitReplies();
        assertEquals(View.VISIBLE, tiezi.findViewById(R.id.no_data).getVisibility());
        // A new collect row appears only after a pull. The no-data text hides once the row
        // arrives.
        row("collects", "user_id", me, "post_id", collected);
        rows(tieziList);
        FindTest.pullDown(tieziList);
        StubBackend.await(() -> texts(tieziList, R.id.item_comm_title).size() == 1);
        assertEquals(View.GONE, tiezi.findViewById(R.id.no_data).getVisibility());
        // the last collected post taken out on its own screen leaves the no-data text
        rows(collectedList);
        FindTest.pullDown(collectedList);
        StubBackend.await(() -> texts(collectedList, R.id.item_comm_title).size() == 1);
        // The colletion button on a collected row un-collects it. The last row going leaves the
        // list empty and the no-data text shown.
        click(rows(collectedList).get(0).findViewById(R.id.colletion));
        StubBackend.await(() -> texts(collectedList, R.id.item_comm_title).isEmpty());
        assertEquals(View.VISIBLE, collectedPosts.findViewById(R.id.no_data).getVisibility());

        // Type "2" titles the screen "发布乐谱" and lists the user's published scores. A tapped row
        // opens the score's detail screen with its kind_id as musicId.
        CollectionPostActivity published = open(CollectionPostActivity.class, new Intent().putExtra("type", "2"));
        RecyclerView publishedList = published.findViewById(R.id.post_recycler);
        StubBackend.await(() -> texts(publishedList, R.id.item_title).size() == 1);
        assertEquals("发布乐谱", ((TextView) published.findViewById(R.id.mTitle)).getText().toString());
        assertEquals("我发布的谱", texts(publishedList, R.id.item_title).get(0));
        click(rows(publishedList).get(0));
        Intent detail = next(published, MusicArraySingleDetailsActivity.class);
        assertEquals("71", detail.getStringExtra("musicId"));

        // Type "3" lists collected scores. is_vip "1" shows the VIP image, and music_paly opens
        // the web screen with the score's staff_url.
        CollectionPostActivity scores = open(CollectionPostActivity.class, new Intent().putExtra("type", "3"));
        RecyclerView scoreList = scores.findViewById(R.id.post_recycler);
        StubBackend.await(() -> texts(scoreList, R.id.item_title).size() == 1);
        assertEquals("我收藏的谱", texts(scoreList, R.id.item_title).get(0));
        assertEquals(View.VISIBLE, rows(scoreList).get(0).findViewById(R.id.item_vipimg).getVisibility());
        click(rows(scoreList).get(0).findViewById(R.id.music_paly));
        assertEquals("https://app.example/s/72", next(scores, X5WebActivity.class).getStringExtra("musicurl"));
        assertEquals(View.GONE, scores.findViewById(R.id.no_data).getVisibility());

        // Type "4" lists follows. With no follow rows, the no-data text shows once the reply
        // lands.
        CollectionPostActivity noFollows = open(CollectionPostActivity.class, new Intent().putExtra("type", "4"));
        StubBackend.awaitReplies();
        assertEquals(View.VISIBLE, noFollows.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void postListModeShowsMyPostsAndHistoryModeTheScoresSeen() throws Exception {
        post(me, "1", "照片帖");
        post(me, "2", "视频帖");
        row("music_history", "user_id", me, "kind_id", "73", "title", "看过的谱", "name", "王老师", "views", "5", "is_vip", "0", "staff_url", "https://app.example/s/73", "img_url", "");

        // Type "8" shows the score history titled "乐谱浏览历史", read from music_history rows.
        CollectionPostActivity history = open(CollectionPostActivity.class, new Intent().putExtra("type", "8"));
        RecyclerView seen = history.findViewById(R.id.post_recycler);
        StubBackend.await(() -> texts(seen, R.id.item_title).size() == 1);
        assertEquals("乐谱浏览历史", ((TextView) history.findViewById(R.id.mTitle)).getText().toString());
        assertEquals("看过的谱", texts(seen, R.id.item_title).get(0));

        // In type "1" this screen lists own posts. Only the video post shows video_layout.
        CollectionPostActivity posts = open(CollectionPostActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView list = posts.findViewById(R.id.post_recycler);
        StubBackend.await(() -> texts(list, R.id.item_comm_title).size() == 2);
        assertEquals(Arrays.asList("视频帖", "照片帖"), texts(list, R.id.item_comm_title));
        assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.video_layout).getVisibility());
        assertEquals(View.GONE, rows(list).get(1).findViewById(R.id.video_layout).getVisibility());

        // a row that scrolls back into use shows the next post whole: a text post without a title,
        // then a post with four pictures
        post(me, "3", "");
        String four = post(me, "1", "四图帖");
        synchronized (server.store) {
            JsonArray pictures = new JsonArray();
            for (int i = 1; i <= 4; i++) pictures.add("https://app.example/img/" + i + ".jpg");
            server.store.find("posts", "id", four).add("img_url", pictures);
        }
        // The list now holds, newest first: 四图帖 at 0, the untitled text post at 1, 视频帖 at 2 and
        // 照片帖 at 3.
        CollectionPostActivity again = open(CollectionPostActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView all = again.findViewById(R.id.post_recycler);
        StubBackend.await(() -> rows(all).size() == 4);
        // The 视频帖 row is rebound to position 1, the untitled text post. Its video area and title
        // must hide, and the second content view shows "的内容".
        RecyclerView.ViewHolder reused = all.getChildViewHolder(rows(all).get(2));
        all.getAdapter().onBindViewHolder(reused, 1);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.video_layout).getVisibility());
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.item_comm_title).getVisibility());
        assertEquals("的内容", ((TextView) reused.itemView.findViewById(R.id.item_comm_content2)).getText().toString());
        // The 照片帖 row is bound to the text post and then to 四图帖. Afterwards the title and first
        // content view show, the second content view hides, and the fourth picture appears.
        reused = all.getChildViewHolder(rows(all).get(3));
        all.getAdapter().onBindViewHolder(reused, 1);
        all.getAdapter().onBindViewHolder(reused, 0);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.item_comm_title).getVisibility());
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.item_comm_content1).getVisibility());
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.item_comm_content2).getVisibility());
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.item_find_comm_pic_4).getVisibility());
    }

    /** Binds a row to each post in turn, as scrolling reuses it, and gives the row. */
    private static View reused(HelperRecyclerViewAdapter adapter, ViewGroup parent, List posts) {
        adapter.setListAll(posts);
        HelperRecyclerViewHolder row = adapter.onCreateViewHolder(parent, 0);
        for (int i = 0; i < posts.size(); i++) adapter.onBindViewHolder(row, i);
        return row.itemView;
    }

    @Test
    public void aReusedPostRowShowsItsOwnTitlePicturesAndText() throws Exception {
        // The untitled photo post gets one picture URL built from its empty title.
        post(me, "1", "");
        JsonArray five = new JsonArray();
        for (int i = 1; i <= 5; i++) five.add("https://app.example/img/" + i + ".jpg");
        // The five-picture post's img_url is replaced after insertion. The "空文" post's content is
        // emptied at 612.
        server.store.find("posts", "id", post(me, "1", "五张照片")).add("img_url", five);
        post(me, "3", "文字");
        server.store.find("posts", "id", post(me, "3", "空文")).addProperty("content", "");
        MyCollectionPostActivity mine = open(MyCollectionPostActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView list = mine.findViewById(R.id.post_xrecycler);
        StubBackend.await(() -> texts(list, R.id.item_comm_title).size() == 4);
        // newest first: 空文, 文字, 五张照片, the untitled one
        RecyclerView.ViewHolder pictures = list.getChildViewHolder(rows(list).get(3));
        list.getAdapter().onBindViewHolder(pictures, 2);
        assertEquals(View.VISIBLE, pictures.itemView.findViewById(R.id.item_comm_title).getVisibility());
        assertEquals(View.VISIBLE, pictures.itemView.findViewById(R.id.pic_layout2).getVisibility());
        // The 文字 row is rebound to 空文, whose content is empty, and the second content view must be
        // hidden.
        RecyclerView.ViewHolder text = list.getChildViewHolder(rows(list).get(1));
        list.getAdapter().onBindViewHolder(text, 0);
        assertEquals(View.GONE, text.itemView.findViewById(R.id.item_comm_content2).getVisibility());

        // the post lists' other rows: a video, a picture post without pictures, two pictures, five
        Gson gson = new Gson();
        // Each bean's JSON is "{" + kind + rest. For example, the first kind gives a video post
        // with an empty title, no pictures and content "正文".
        String rest = "\"nickname\":\"我\",\"comments\":\"0\",\"hits\":\"0\",\"is_hits\":\"0\",\"collects\":\"0\",\"content\":\"正文\"}";
        String[] kinds = {"\"type\":\"2\",\"title\":\"\",\"img_url\":[],", "\"type\":\"1\",\"title\":\"\",\"img_url\":[],",
                "\"type\":\"1\",\"title\":\"\",\"img_url\":[\"a\",\"b\"],", "\"type\":\"1\",\"title\":\"五张\",\"img_url\":[\"a\",\"b\",\"c\",\"d\",\"e\"],"};
        List<MineSendsTieZiBean> mine4 = new ArrayList<>();
        List<CollectionTieZiBean> collected4 = new ArrayList<>();
        for (String kind : kinds) {
            mine4.add(gson.fromJson("{" + kind + rest, MineSendsTieZiBean.class));
            collected4.add(gson.fromJson("{" + kind + rest, CollectionTieZiBean.class));
        }
        // Both adapters take the open screen and inflate into the list. Each row ends on the
        // titled five-picture item after being bound to a video, a post without pictures and a
        // two-picture post.
        for (View row : new View[]{reused(new MinePostTieZiListAdapter(mine), list, mine4), reused(new CollectionTieZiListAdapter(mine), list, collected4)}) {
            for (int id : new int[]{R.id.item_comm_title, R.id.item_comm_content1, R.id.pic_layout1, R.id.pic_layout2, R.id.item_find_comm_pic_5}) {
                assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
            }
            assertEquals(View.GONE, row.findViewById(R.id.item_comm_content2).getVisibility());
        }
    }

    @Test
    public void followingAndFansAreListedAndUnfollowed() throws Exception {
        String teacher = user("钢琴老师");
        String drummer = user("鼓手");
        String fan = user("粉丝小张");
        // Follow rows point from user_id to star_id. The user follows two accounts, and one fan
        // follows the user.
        row("follows", "user_id", me, "star_id", teacher);
        row("follows", "user_id", me, "star_id", drummer);
        row("follows", "user_id", fan, "star_id", me);

        // Type "4" is titled "关注" and lists the followed accounts. Unfollowing uses each row's
        // item_guanzhu_flag.
        CollectionPostActivity following = open(CollectionPostActivity.class, new Intent().putExtra("type", "4"));
        RecyclerView list = following.findViewById(R.id.post_recycler);
        StubBackend.await(() -> texts(list, R.id.item_name).size() == 2);
        assertEquals("关注", ((TextView) following.findViewById(R.id.mTitle)).getText().toString());

        // the drummer's account is gone: the server refuses and the row stays
        synchronized (server.store) {
            // With the drummer's user row gone, the unfollow for 鼓手 is refused. Both clicks are
            // made before any waiting.
            server.store.table("users").remove(server.store.find("users", "id", drummer));
        }
        click(rowWith(list, R.id.item_name, "鼓手").findViewById(R.id.item_guanzhu_flag));
        click(rowWith(list, R.id.item_name, "钢琴老师").findViewById(R.id.item_guanzhu_flag));
        StubBackend.await(() -> texts(list, R.id.item_name).size() == 1);
        StubBackend.awaitReplies();
        assertEquals(Arrays.asList("鼓手"), texts(list, R.id.item_name));
        assertFalse(has("follows", "user_id", me, "star_id", teacher));

        // Type "5" lists the fans. Tapping the fan's flag adds a follow back in the store, and
        // tapping the row opens ScrollingActivity with the fan's id.
        CollectionPostActivity fans = open(CollectionPostActivity.class, new Intent().putExtra("type", "5"));
        RecyclerView fanList = fans.findViewById(R.id.post_recycler);
        StubBackend.await(() -> texts(fanList, R.id.item_name).size() == 1);
        assertEquals("粉丝小张", texts(fanList, R.id.item_name).get(0));
        click(rows(fanList).get(0).findViewById(R.id.item_guanzhu_flag));
        StubBackend.await(() -> has("follows", "user_id", me, "star_id", fan));
        click(rows(fanList).get(0));
        assertEquals(fan, next(fans, ScrollingActivity.class).getStringExtra("id"));
    }

    @Test
    public void noticesAreListedAndAnOpenedOneIsMarkedRead() throws Exception {
        String other = user("别人");
        // One unread newer notice, one read older notice, and one notice for another user that
        // must never show or change.
        String unread = row("notices", "user_id", me, "content", "你的帖子有新评论", "create_time", "2024-06-02 10:00", "is_read", "0");
        row("notices", "user_id", me, "content", "欢迎使用", "create_time", "2024-06-01 10:00", "is_read", "1");
        String othersNotice = row("notices", "user_id", other, "content", "别人的通知", "create_time", "2024-06-01 10:00", "is_read", "0");

        MineMessageActivity hub = open(MineMessageActivity.class, new Intent());
        // with no notices the server may answer null data: the list stays empty
        StubBackend.answer("personalPersonMessage", r -> StubServer.ok(null));
        click(hub.findViewById(R.id.message_notice));
        TalkedMessageActivity none = open(TalkedMessageActivity.class, next(hub, TalkedMessageActivity.class));
        StubBackend.awaitReplies();
        assertTrue(texts(none.findViewById(R.id.recycker_talk_message), R.id.message_content).isEmpty());
        StubBackend.restore();
        click(hub.findViewById(R.id.message_notice));
        TalkedMessageActivity notices = open(TalkedMessageActivity.class, next(hub, TalkedMessageActivity.class));
        RecyclerView list = notices.findViewById(R.id.recycker_talk_message);
        assertEquals("通知", ((TextView) notices.findViewById(R.id.mTitle_talk_message)).getText().toString());
        StubBackend.await(() -> texts(list, R.id.message_content).size() == 2);
        assertEquals(Arrays.asList("你的帖子有新评论", "欢迎使用"), texts(list, R.id.message_content));
        // The unread notice has view type 1 and the read one view type 0.
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(0, list.getAdapter().getItemViewType(1));

        click(rows(list).get(0));
        Intent open = next(notices, TalkedMessageDetailActivity.class);
        // someone else's notice is refused and shows nothing
        TalkedMessageDetailActivity wrong = open(TalkedMessageDetailActivity.class, new Intent().putExtra("id", othersNotice).putExtra("content", "别人的通知"));
        TalkedMessageDetailActivity detail = open(TalkedMessageDetailActivity.class, open);
        TextView text = detail.findViewById(R.id.talked_message);
        StubBackend.await(() -> text.getText().toString().equals("你的帖子有新评论"));
        StubBackend.awaitReplies();
        assertEquals("", ((TextView) wrong.findViewById(R.id.talked_message)).getText().toString());
        // Opening the detail marks the user's unread notice as read ("1") in the store.
        assertEquals("1", Store.text(server.store.find("notices", "id", unread), "is_read"));
        assertEquals("0", Store.text(server.store.find("notices", "id", othersNotice), "is_read"));

        TalkedMessageActivity again = open(TalkedMessageActivity.class, new Intent());
        RecyclerView reloaded = again.findViewById(R.id.recycker_talk_message);
        StubBackend.await(() -> texts(reloaded, R.id.message_content).size() == 2);
        // On reload the first notice's view type is 0, now that it is read.
        assertEquals(0, reloaded.getAdapter().getItemViewType(0));
    }

    @Test
    public void commentsAndLikesOnMyPostsAreListed() throws Exception {
        String critic = user("评论者");
        String liker = user("点赞者");
        String mine = post(me, "3", "我的练习");
        row("comments", "post_id", mine, "user_id", critic, "content", "进步很大", "create_time", "2024-06-03 09:00");
        // my own comment on my post is not news to me and is left out
        row("comments", "post_id", mine, "user_id", me, "content", "谢谢大家", "create_time", "2024-06-03 10:00");
        // A like row gives the second entry, which reads "赞了你的帖子《我的练习》", the post title inside the
        // brackets.
        row("likes", "post_id", mine, "user_id", liker);

        MineMessageActivity hub = open(MineMessageActivity.class, new Intent());
        click(hub.findViewById(R.id.message_dianzan));
        PinglunAndDianZan screen = open(PinglunAndDianZan.class, next(hub, PinglunAndDianZan.class));
        RecyclerView list = screen.findViewById(R.id.recycker_pl_dz);
        StubBackend.await(() -> texts(list, R.id.dianzan_pinglun_content).size() == 2);
        // Rows follow the critic's comment and then the like. The user's own comment is not
        // listed.
        assertEquals(Arrays.asList("评论者", "点赞者"), texts(list, R.id.dianzan_pinglun_nickname));
        assertEquals(Arrays.asList("进步很大", "赞了你的帖子《我的练习》"), texts(list, R.id.dianzan_pinglun_content));
    }

    @Test
    public void aGroupChatIsCreatedFromChosenContactsAndGetsMoreMembers() throws Exception {
        String zhang = user("张三");
        String li = user("李四");
        String wang = user("王五");
        // 赵二's id ends with 李四's, e.g. 16 and 6
        server.store.find("users", "id", user("赵二")).addProperty("id", Integer.parseInt("1" + li));
        server.store.find("users", "id", zhang).addProperty("avatar", "https://app.example/zhang.jpg");
        server.store.find("users", "id", me).addProperty("nickname", "群主");
        RongIMClient.getInstance().disconnect();

        MineMessageActivity hub = open(MineMessageActivity.class, new Intent());
        // The hub's right title "发起群聊" opens the contact picker.
        assertEquals("发起群聊", ((TextView) hub.findViewById(R.id.righttitle)).getText().toString());
        click(hub.findViewById(R.id.righttitle));
        CreatChatRoomActivity picker = open(CreatChatRoomActivity.class, next(hub, CreatChatRoomActivity.class));
        RecyclerView contacts = picker.findViewById(R.id.mail_recycler);
        StubBackend.await(() -> texts(contacts, R.id.nick_name).contains("王五"));
        List<String> shown = texts(contacts, R.id.nick_name);
        // Names sit under letter headings (L, W, Z) that also show in nick_name views. The
        // signed-in user, renamed 群主, is not among the contacts.
        assertTrue(shown.indexOf("L") < shown.indexOf("李四") && shown.indexOf("李四") < shown.indexOf("W"));
        assertTrue(shown.indexOf("Z") < shown.indexOf("张三"));
        assertFalse(shown.contains("群主"));

        // Confirming with nothing picked only shows the "选择群组成员" toast.
        click(picker.findViewById(R.id.be_sure));
        assertEquals("选择群组成员", ShadowToast.getTextOfLatestToast());
        click(rowWith(contacts, R.id.nick_name, "张三").findViewById(R.id.item_line1));
        // 李四 is picked, unpicked and picked again beside 赵二, who is then unpicked
        for (String name : new String[]{"赵二", "李四", "李四", "李四", "赵二"}) {
            click(rowWith(contacts, R.id.nick_name, name).findViewById(R.id.item_line1));
        }
        assertEquals(View.VISIBLE, rowWith(contacts, R.id.nick_name, "李四").findViewById(R.id.to_select).getVisibility());
        assertEquals("确定(2)", ((TextView) picker.findViewById(R.id.be_sure)).getText().toString());
        // a row that showed 张三's avatar shows the default picture for 李四, who has none
        RecyclerView strip = picker.findViewById(R.id.select_recycler);
        rows(strip);
        // The first chip, bound to 张三's avatar URL, is rebound to 李四, whose avatar is empty, and
        // must still hold a drawable.
        RecyclerView.ViewHolder chip = strip.findViewHolderForAdapterPosition(0);
        strip.getAdapter().onBindViewHolder(chip, 1);
        assertNotNull(((ImageView) chip.itemView.findViewById(R.id.select_img)).getDrawable());
        List<String> names = texts(contacts, R.id.nick_name);
        // names lines up with the laid-out rows, headings included, so its indexes serve as
        // adapter positions for the rebind below.
        RecyclerView.ViewHolder contact = contacts.getChildViewHolder(rows(contacts).get(names.lastIndexOf("张三")));
        contacts.getAdapter().onBindViewHolder(contact, names.lastIndexOf("李四"));
        assertEquals("李四", ((TextView) contact.itemView.findViewById(R.id.nick_name)).getText().toString());
        assertNotNull(((ImageView) contact.itemView.findViewById(R.id.nick_img)).getDrawable());
        click(picker.findViewById(R.id.be_sure));
        StubBackend.await(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(picker.isFinishing());
        JsonObject group = server.store.find("groups", "owner_id", me);
        // The members are the owner, then the picks in the order they were made, joined by commas.
        // The conversation's title joins the nicknames with "、".
        assertEquals(me + "," + zhang + "," + li, Store.text(group, "members"));
        Conversation chat = RongIMClient.getInstance().getConversationList().get(0);
        assertEquals(Store.text(group, "id"), chat.getTargetId());
        assertEquals("群主、张三、李四", chat.getConversationTitle());

        MineMessageActivity listed = open(MineMessageActivity.class, new Intent());
        ViewPager pager = listed.findViewById(R.id.view_pager);
        layout(pager);
        // The first page's first item text starts with the group title and its greeting on the
        // next line.
        assertTrue(((TextView) ((ViewGroup) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getChildAt(0)).getText().toString()
                .startsWith("群主、张三、李四\n大家好"));

        // The extras carry the group id and its current members, and the picker then leaves 张三
        // out.
        CreatChatRoomActivity adder = open(CreatChatRoomActivity.class, new Intent()
                .putExtra("targetId", Store.text(group, "id")).putExtra("userId", zhang + "," + li));
        RecyclerView more = adder.findViewById(R.id.mail_recycler);
        StubBackend.await(() -> texts(more, R.id.nick_name).contains("王五"));
        assertFalse(texts(more, R.id.nick_name).contains("张三"));
        EditText search = adder.findViewById(R.id.serch_text);
        // Searching an empty box only shows the "请输入搜索内容" toast. A name search shows the matches
        // in serch_recycler.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search.setText("王五");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = adder.findViewById(R.id.serch_recycler);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(Arrays.asList("王五"), texts(found, R.id.nick_name));
        click(rows(found).get(0).findViewById(R.id.item_line1));
        click(adder.findViewById(R.id.be_sure));
        StubBackend.await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(adder.isFinishing());
        // Adding 王五 appends that user's id to the group's members after the earlier ones.
        assertEquals(me + "," + zhang + "," + li + "," + wang, Store.text(group, "members"));
    }
}
