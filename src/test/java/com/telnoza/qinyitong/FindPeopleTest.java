/*
 * Robolectric tests drive the Find tab's search screen, the nearby-people list, other users'
 * profile screens and the picture viewers against a stub backend started before each test, with
 * user "1" signed in. Each test opens the main screen through helpers shared with FindTest, clicks
 * views, and builds the next screen from the intent the click recorded, so extras pass through as
 * in the app. Server replies arrive asynchronously, so checks wait on text or conditions with
 * awaitText and StubBackend.await instead of asserting at once. Assertions cover both the UI and
 * the data the app wrote, in the stub server's store or in shared preferences.
 */
package com.telnoza.qinyitong;

import static com.telnoza.qinyitong.FindTest.awaitText;
import static com.telnoza.qinyitong.FindTest.communityPage;
import static com.telnoza.qinyitong.FindTest.has;
import static com.telnoza.qinyitong.FindTest.openFind;
import static com.telnoza.qinyitong.FindTest.row;
import static com.telnoza.qinyitong.FindTest.settle;
import static com.telnoza.qinyitong.FindTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.stx.xhb.androidx.XBanner;
import com.telnoza.qinyitong.activity.NetPicYuLanSelectorActivty;
import com.telnoza.qinyitong.activity.find.PostDetailsActivity;
import com.telnoza.qinyitong.activity.find.SearchActivity;
import com.telnoza.qinyitong.activity.my.MineMessageActivity;
import com.telnoza.qinyitong.model.RecentKeyWord;
import com.telnoza.qinyitong.utils.NearPeopleAmap.CustomMarkerActivity;
import com.telnoza.qinyitong.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The Find tab's search, nearby people and other users' profiles, and pictures full screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class FindPeopleTest {
    /**
     * Handle to the stub server; tests read and edit its store directly to compute expected values
     * and undo changes.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubBackend.start();
        FindTest.signIn("1");
    }

    /**
     * Types the words and fires the keyboard's search action, then settles so the queued work and
     * replies land before the caller asserts.
     */
    private static void search(SearchActivity activity, String words) {
        EditText key = activity.findViewById(R.id.sr_key_world);
        key.setText(words);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /**
     * Reads the history as persisted in the "search" preferences under "recent_search", rather
     * than the in-memory copy.
     */
    private static RecentKeyWord storedHistory() {
        return new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), "search").getObject("recent_search", RecentKeyWord.class);
    }

    @Test
    public void searchShowsHotWordsFindsPostsAndUsersAndKeepsAndClearsTheHistory() throws Exception {
        MainActivity main = openFind();
        main.findViewById(R.id.to_serch).performClick();
        // The click only records an intent; building SearchActivity from it runs the screen with
        // the extras it was started with.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View hot = activity.findViewById(R.id.search_hotlist);
        awaitText(hot, "卡农");
        // Before any search there is no history, so its block stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.search_history_layout).getVisibility());

        // Input of spaces only is refused with a toast instead of being searched.
        search(activity, "   ");
        assertEquals("请输入正确搜索内容", ShadowToast.getTextOfLatestToast());

        TabLayout tabs = activity.findViewById(R.id.select_bar);
        // Tab 1 searches posts: "夜曲" finds one post and must not bring in the 卡农 post.
        tabs.getTabAt(1).select();
        search(activity, "夜曲");
        View results = activity.findViewById(R.id.tabdata_layout2);
        awaitText(results, "周末的练琴时光");
        assertFalse(shows(results, "卡农演奏"));

        // a hot word is searched under the tab shown
        ((EditText) activity.findViewById(R.id.sr_key_world)).setText("");
        // Emptying the field and selecting the tab again resets the screen so a hot word can be
        // clicked.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        row(awaitText(hot, "卡农")).performClick();
        awaitText(results, "卡农演奏");

        // the users tab searches the words again: no user is called 卡农
        tabs.getTabAt(2).select();
        // With 卡农 still the search words, the users tab finds nobody and shows its empty layout.
        StubBackend.await(() -> activity.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);
        search(activity, "钢琴");
        awaitText(results, "钢琴老师王");
        // The expected count is taken from the store, counting posts whose user_id is "2"; with
        // three such posts the row must read "发帖数：3".
        awaitText(results, "发帖数：" + server.store.where("posts", p -> "2".equals(Store.text(p, "user_id"))).size());

        // the history, newest first, kept where the app reads it at start
        assertEquals("钢琴", MyApplication.recentKeyWord.getKeys().get(0));
        // The in-memory list and the saved copy must match entry for entry, order included.
        assertEquals(MyApplication.recentKeyWord.getKeys(), storedHistory().getKeys());
        assertTrue(storedHistory().getKeys().containsAll(java.util.Arrays.asList("夜曲", "卡农")));
        View history = activity.findViewById(R.id.search_history);
        ((EditText) activity.findViewById(R.id.sr_key_world)).setText("");
        tabs.getTabAt(1).select();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_history_layout).getVisibility());
        ((View) awaitText(history, "夜曲").getParent()).performClick();
        assertEquals("夜曲", ((EditText) activity.findViewById(R.id.sr_key_world)).getText().toString());
        awaitText(results, "周末的练琴时光");

        // Clearing empties the saved history and hides the block.
        activity.findViewById(R.id.search_history_clear).performClick();
        assertTrue(storedHistory().getKeys().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.search_history_layout).getVisibility());
    }

    @Test
    public void nearbyPeopleOpenAProfileThatIsFollowedAndChattedWith() throws Exception {
        MainActivity main = openFind();
        main.findViewById(R.id.adress).performClick();
        CustomMarkerActivity nearby = Robolectric.buildActivity(CustomMarkerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View list = nearby.findViewById(R.id.near_list);
        String distance = ((TextView) row(awaitText(list, "钢琴老师王")).findViewById(R.id.near_item_distance)).getText().toString();
        // Distances read as whole metres or kilometres with one decimal, e.g. "850m" or "1.2km".
        assertTrue(distance, distance.matches("\\d+m|\\d+\\.\\dkm"));
        row(awaitText(list, "吉他手阿杰")).performClick();
        settle();
        // Clicking a row shows a card dialog added under the tag "CustomMarkerActivity"; its
        // window's decor view holds the card's views.
        DialogFragment card = (DialogFragment) nearby.getSupportFragmentManager().findFragmentByTag("CustomMarkerActivity");
        View cardView = card.getDialog().getWindow().getDecorView();
        awaitText(cardView, "吉他手阿杰");
        cardView.findViewById(R.id.comming_personinfo).performClick();
        Intent open = shadowOf(nearby).getNextStartedActivity();
        // The card opens the profile of the clicked user, id "3".
        assertEquals("3", open.getStringExtra("id"));

        ScrollingActivity profile = Robolectric.buildActivity(ScrollingActivity.class, open).setup().get();
        Toolbar toolbar = profile.findViewById(R.id.toolbar);
        // The title is set only once the profile reply arrives.
        StubBackend.await(() -> "吉他手阿杰".equals(String.valueOf(toolbar.getTitle())));
        TextView follow = profile.findViewById(R.id.guanzhu_tv);
        assertEquals("关注", follow.getText().toString());
        View header = profile.findViewById(R.id.tab_layout);
        // Fan count from tab 4's custom view, read before following so the change can be checked.
        String fans = ((TextView) ((TabLayout) header).getTabAt(4).getCustomView().findViewById(R.id.text_num)).getText().toString();
        awaitText(profile.findViewById(R.id.tabdata_layout), "尤克里里怎么调音");
        // a tab left before its list arrived adds nothing to the next one's; one tab is marked
        androidx.recyclerview.widget.RecyclerView posts = profile.findViewById(R.id.tabdata_layout);
        // Count of the first tab's posts, compared after switching away to tab 3 and back.
        int shown = posts.getAdapter().getItemCount();
        ((TabLayout) header).getTabAt(3).select();
        ((TabLayout) header).getTabAt(0).select();
        // Waits for every pending reply, including tab 3's late list, before counting again.
        StubBackend.awaitReplies();
        settle();
        assertEquals(shown, posts.getAdapter().getItemCount());
        assertFalse(((TabLayout) header).getTabAt(3).getCustomView().findViewById(R.id.text_name).isSelected());

        profile.findViewById(R.id.guanzhu_near).performClick();
        // Following writes a follows row with user_id "1" and star_id "3" to the store.
        StubBackend.await(() -> has(server, "follows", "1", "star_id", "3"));
        awaitText(follow, "取关");
        // The fan count rises by one, e.g. "4" becomes "5".
        awaitText(header, String.valueOf(Integer.parseInt(fans) + 1));
        ((TabLayout) header).getTabAt(4).select();
        // The fans tab now lists the signed-in user.
        awaitText(profile.findViewById(R.id.tabdata_layout), "琴友小李");

        // the private chat is listed in the message centre
        profile.findViewById(R.id.sixin_near).performClick();
        // The main screen is reused to open the message centre after the profile started a chat.
        main.findViewById(R.id.message).performClick();
        MineMessageActivity messages = Robolectric.buildActivity(MineMessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        awaitText(messages.findViewById(R.id.view_pager), "吉他手阿杰\n");

        // with no profile (this user is gone) following and chatting do nothing
        ScrollingActivity gone = Robolectric.buildActivity(ScrollingActivity.class, new Intent().putExtra("id", "999")).setup().get();
        // The profile request for "999" must finish before the clicks, so they meet a screen with
        // no profile.
        StubBackend.awaitReplies();
        gone.findViewById(R.id.guanzhu_near).performClick();
        gone.findViewById(R.id.sixin_near).performClick();
        assertFalse(has(server, "follows", "1", "star_id", "999"));

        // one's own profile can't be followed: the server refuses it and the button stays
        ScrollingActivity mine = Robolectric.buildActivity(ScrollingActivity.class, new Intent().putExtra("id", "1")).setup().get();
        Toolbar mineBar = mine.findViewById(R.id.toolbar);
        StubBackend.await(() -> "琴友小李".equals(String.valueOf(mineBar.getTitle())));
        mine.findViewById(R.id.guanzhu_near).performClick();
        StubBackend.awaitReplies();
        // The server refuses a self-follow, so no row is added and the label stays "关注".
        assertFalse(has(server, "follows", "1", "star_id", "1"));
        assertEquals("关注", ((TextView) mine.findViewById(R.id.guanzhu_tv)).getText().toString());
        // The follow made above is removed so later tests start with user 3 unfollowed; the
        // store's own lock is held during the removal.
        synchronized (server.store) {
            server.store.table("follows").removeIf(f -> "1".equals(Store.text(f, "user_id")) && "3".equals(Store.text(f, "star_id")));
        }
    }

    @Test
    public void aPostsPicturesOpenFullScreen() throws Exception {
        MainActivity main = openFind();
        main.findViewById(R.id.shequ_tab).performClick();
        settle();
        // Page 1 of the community pager holds the posts list.
        View show = communityPage(main, 1).getView();
        // Clicks the post's second picture.
        row(awaitText(show, "周末的练琴时光")).findViewById(R.id.item_find_com_pic_2).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(2, open.getStringArrayListExtra("picUrls").size());
        NetPicYuLanSelectorActivty viewer = Robolectric.buildActivity(NetPicYuLanSelectorActivty.class, open).setup().get();
        XBanner pages = viewer.findViewById(R.id.xbanner);
        // XBanner's first child is its ViewPager, with one page per picture URL.
        assertEquals(2, ((ViewPager) pages.getChildAt(0)).getAdapter().getCount());

        // the post screen shows them full screen over itself
        PostDetailsActivity details = Robolectric.buildActivity(PostDetailsActivity.class, new Intent().putExtra("post_id", "1")).setup().get();
        awaitText(details.findViewById(R.id.recycker_post), "周末的练琴时光");
        androidx.recyclerview.widget.RecyclerView grid = details.findViewById(R.id.recyclerView);
        // Settling inside the poll lets layout passes run until both thumbnails are laid out.
        StubBackend.await(() -> {
            settle();
            return grid.getChildCount() == 2;
        });
        grid.getChildAt(1).performClick();
        ViewPager pager = details.findViewById(R.id.pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // Clicking the second thumbnail opens the pager at index 1.
        assertEquals(1, pager.getCurrentItem());
        settle();
        // Tapping a page hides the full-screen pager again.
        pager.getChildAt(0).performClick();
        assertEquals(View.GONE, pager.getVisibility());
    }
}
