/*
 * Search screen: a keyword and the category chosen in the tab bar are posted to the search API,
 * and the response fills one of two lists. The keyword can come from the edit box's search key, a
 * tapped hot word, a tapped history tag or a tab change while the box holds text. Every path sets
 * keyWords, and type when the tab changes, and then calls doSearch. doSearch parses the data by
 * type. Sheet music goes to tabdata_layout, a header grid of collections above a list of single
 * sheets. Posts, users and classes share tabdata_layout2, whose adapter is swapped for each
 * category. Visibility of hotlist_layout, nodata_layout and data_layout is toggled so only one
 * region shows, and the posts list plays video through one GSYVideoHelper that moves into a small
 * window when the playing row scrolls off screen.
 */
package com.telnoza.qinyitong.activity.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.NetPicYuLanSelectorActivty;
import com.telnoza.qinyitong.activity.clazz.LecturerHomepageActivity;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicArrayDetailsActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicArraySingleDetailsActivity;
import com.telnoza.qinyitong.adapter.ClassAdapter;
import com.telnoza.qinyitong.adapter.city.SerchTagAdapter;
import com.telnoza.qinyitong.adapter.find.SpectralAdapter;
import com.telnoza.qinyitong.adapter.my.MyCollectionAdapter;
import com.telnoza.qinyitong.adapter.yuepu.HotSpectralAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.interfaces.clazz.ClassHomeTeacherListItemCallback;
import com.telnoza.qinyitong.interfaces.my.MyCollection;
import com.telnoza.qinyitong.interfaces.puku.PuKuHotCallback;
import com.telnoza.qinyitong.interfaces.puku.SpectralAdapterItem3Callback;
import com.telnoza.qinyitong.model.OtherUserInfo;
import com.telnoza.qinyitong.model.RecentKeyWord;
import com.telnoza.qinyitong.model.SearchPuKuBean;
import com.telnoza.qinyitong.model.clazz.SearchClassBean;
import com.telnoza.qinyitong.model.clazz.TeacherListItemBean;
import com.telnoza.qinyitong.model.find.SearchHotBean;
import com.telnoza.qinyitong.model.personal.MineSendsTieZiBean;
import com.telnoza.qinyitong.model.puku.PuKuBeanReManBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.KeybordS;
import com.telnoza.qinyitong.utils.SharedPreferencesUtils;
import com.telnoza.qinyitong.utils.StringUtils;
import com.telnoza.qinyitong.utils.library.FlowTagLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BasesActivity{

    @BindView(R.id.search_back)
    ImageView search_back;

    @BindView(R.id.search_hotlist)
    XRecyclerView search_hotlist;
    @BindView(R.id.sr_key_world)
    EditText sr_key_world;
    /**
     * Keyword for the next doSearch. It is written by the tab listener, the editor action, the
     * text watcher, a hot-word tap and a history tap. It is sent untrimmed; only the history copy
     * is trimmed.
     */
    private String keyWords;
    private EditChangedListener editChangedListener;
    /**
     * Adapter for the hot-word list in search_hotlist; its rows put their word into keyWords and
     * search it.
     */
    private SearchAdapter searchAdapter;
    @BindView(R.id.nodata_layout)
    LinearLayout nodata_layout;
    @BindView(R.id.tabdata_layout)
    XRecyclerView tabdata_layout;
    @BindView(R.id.tabdata_layout2)
    XRecyclerView tabdata_layout2;
    @BindView(R.id.hotlist_layout)
    LinearLayout hotlist_layout;
    @BindView(R.id.data_layout)
    LinearLayout data_layout;
    /**
     * Rows for the posts category (type 5); doSearch clears and refills it, and it is handed to
     * myCollectionAdapter.
     */
    private List<MineSendsTieZiBean> mineSendsTieZiBeanList = new ArrayList<>();
    /**
     * Rows for the users category (type 6); doSearch clears and refills it before giving it to
     * searchUserAdapter.
     */
    private List<OtherUserInfo> otherUserInfos = new ArrayList<>();
    /**
     * Tab labels in display order; the tab listener turns index 0, 1, 2, 3 into type 1, 5, 6, 8.
     */
    private String[] tabString = {"钢琴", "帖子", "用户", "课堂"};
    @BindView(R.id.select_bar)
    TabLayout select_bar;
    HotSpectralAdapter hotSpectralAdapter;
    SpectralAdapter spectralAdapter;
    ClassAdapter classAdapter;
    //定义一个存储搜索的数组对象
    private SearchHotBean searchHotBean = new SearchHotBean();
    /**
     * Category code sent as the "type" parameter; doSearch's switch chooses the bean class,
     * adapter and list from it.
     */
    private int type = 1; //1曲谱 5帖子 6用户 8课堂
    @BindView(R.id.video_full_container_search)
    FrameLayout videoFullContainer;
    /**
     * Layout manager of tabdata_layout2; the scroll listener reads the visible range from it.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * Player options shared by all post rows; they are passed to myCollectionAdapter together with
     * smallVideoHelper.
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    MyCollectionAdapter myCollectionAdapter;
    SearchUserAdapter searchUserAdapter;
    GSYVideoHelper smallVideoHelper;
    /**
     * Visible range of tabdata_layout2, refreshed on each scroll and read by onQuitSmallWidget to
     * decide whether the playing row is off screen.
     */
    int firstVisibleItem, lastVisibleItem;

    /**
     * Collection grid found inside the inflated header view, not bound by ButterKnife.
     */
    RecyclerView search_data_collec_grid;
    TextView search_data_collec_title;
    /**
     * History section and its tag layout, looked up in initHistory.
     */
    LinearLayout search_history_layout;
    FlowTagLayout search_history;
    @Override
    protected void initData() {
        //初始化tabLayout
        select_bar = findViewById(R.id.select_bar);
        // One tab per label, so a tab's position equals its index in tabString.
        for (int i = 0; i < tabString.length; i++) {
            select_bar.addTab(select_bar.newTab().setText(tabString[i]));
        }
        select_bar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions are shifted to 1..4. Case 1 stores position + 1, which is 1. The other
                // cases store the fixed codes 5, 6 and 8.
                switch (tab.getPosition() + 1) {
                    case 1:
                        type = tab.getPosition() + 1;
                        break;
                    case 2:
                        type = 5;
                        break;
                    case 3:
                        type = 6;
                        break;
                    case 4:
                        type = 8;
                }
                // Only a box with some non-blank text triggers a new search on tab change. The
                // text is copied as typed, so "  ab " is sent with its spaces and only the history
                // entry is trimmed.
                if (sr_key_world.getText() != null && sr_key_world.getText().toString().trim().length() > 0) {
                    keyWords = "" + sr_key_world.getText();
                    //点击搜索以后 隐藏找不到数据提示
                    nodata_layout.setVisibility(View.GONE);
                    hotlist_layout.setVisibility(View.GONE);
                    // Both result lists are emptied first, so rows from the previous category
                    // cannot remain while the new request runs.
                    otherUserInfos.clear();
                    mineSendsTieZiBeanList.clear();
                    doSearch();
                } else {
                    //隐藏找不到数据提示
                    nodata_layout.setVisibility(View.GONE);
                    //现在热搜控件
                    hotlist_layout.setVisibility(View.VISIBLE);
                    //隐藏底部的数据控件
                    data_layout.setVisibility(View.GONE);

                    // Puts search_hotlist into its refreshing state; its onRefresh listener,
                    // registered below, is what reloads the hot words.
                    search_hotlist.setRefreshing(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Pull-to-refresh on the sheet-music list repeats the current keyword and type; loading
        // more is disabled.
        tabdata_layout.setLoadingMoreEnabled(false);
        tabdata_layout.setRefreshProgressStyle(17);
        tabdata_layout.setLoadingMoreProgressStyle(17);
        tabdata_layout.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both result lists are cleared before re-searching, as in the tab listener.
                otherUserInfos.clear();
                mineSendsTieZiBeanList.clear();
                doSearch();
            }

            @Override
            public void onLoadMore() {

            }
        });

        searchAdapter = new SearchAdapter(this);
        search_hotlist.setLoadingMoreEnabled(false);
        search_hotlist.setRefreshProgressStyle(17);
        search_hotlist.setLoadingMoreProgressStyle(17);

        search_hotlist.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The held hot-word bean is dropped and getData replaces it when the reload
                // succeeds.
                searchHotBean = null;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Loading more is disabled above, so this only ends any load-more indicator.
                search_hotlist.loadMoreComplete();
            }
        });
        // Initial rows come from the bean created at field initialisation; getData in onStart
        // replaces them with the server's hot words.
        searchAdapter.setListAll(searchHotBean.getList());
        search_hotlist.setAdapter(searchAdapter);
    }

    @Override
    protected void initViews() {
        // tabdata_layout2 shows posts, users or classes; only refresh is enabled there.
        tabdata_layout2.setLoadingMoreEnabled(false);
        tabdata_layout2.setRefreshProgressStyle(17);
        tabdata_layout2.setLoadingMoreProgressStyle(17);

        tabdata_layout2.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Only the posts list is cleared here; the users branch of doSearch clears its own
                // list, and classes are replaced through setListAll.
                mineSendsTieZiBeanList.clear();
                doSearch();
            }

            @Override
            public void onLoadMore() {
                tabdata_layout2.loadMoreComplete();
            }
        });
        // Focuses the keyword box and requests a visible keyboard, so typing can start at once.
        showSoftInputFromWindow(mContext, sr_key_world);
        initHistory();
        initListener();//监听编辑框
        //初始化
        nodata_layout.setVisibility(View.GONE);
        data_layout.setVisibility(View.GONE);
        //获取曲谱集合内容
        View headerView=   LayoutInflater.from(this).inflate(R.layout.heard_search, (ViewGroup) findViewById(android.R.id.content), false);
       search_data_collec_grid = headerView.findViewById(R.id.search_data_collec_grid);
        // Tapping a collection opens MusicArrayDetailsActivity with that collection's id as
        // "musicId".
        hotSpectralAdapter = new HotSpectralAdapter(this, new PuKuHotCallback() {
            @Override
            public void grildItemClickCallback(PuKuBeanReManBean.CollectionBean item, int position) {
                //跳转到琴谱数组页面
                Intent intent = new Intent(SearchActivity.this, MusicArrayDetailsActivity.class);
                intent.putExtra("musicId", item.getId());
                startActivity(intent);
            }

            @Override
            public void grildLoadMoreCallback() {

            }
        });
        // Starts empty; a sheet-music search replaces the grid's rows with the response's
        // collections.
        List<PuKuBeanReManBean.CollectionBean> collectionBeanList = new ArrayList<>();
        hotSpectralAdapter.setListAll(collectionBeanList);
        //适配器
        search_data_collec_grid.setAdapter(hotSpectralAdapter);
        tabdata_layout.addHeaderView(headerView);


        // Single-sheet rows: a tap opens the sheet detail screen, and the play action opens the
        // staff URL in X5WebActivity.
        spectralAdapter = new SpectralAdapter(this, new SpectralAdapterItem3Callback() {
            @Override
            public void ItemClickCallback(PuKuBeanReManBean.SingleDataBean singleDataBean, int position) {
                Intent intent = new Intent(SearchActivity.this, MusicArraySingleDetailsActivity.class);
                intent.putExtra("musicId", singleDataBean.getId());
                intent.putExtra("musicurl", singleDataBean.getStaff_url());
                // Passes the type value current at the time of the tap as "type1".
                intent.putExtra("type1", type); //钢琴数组
                startActivity(intent);

            }

            @Override
            public void ItemPlayCallback(PuKuBeanReManBean.SingleDataBean singleDataBean, int position) {
                Intent intent = new Intent(SearchActivity.this, X5WebActivity.class);
                intent.putExtra("musicurl", singleDataBean.getStaff_url());
                startActivity(intent);

            }
        },2);
        tabdata_layout.setAdapter(spectralAdapter);


        // The scroll listener is registered before smallVideoHelper exists. Scroll callbacks only
        // arrive once the list is scrolled, and by then the helper is assigned below.
        initVideoScrollLinster();

        // Keep this manager on tabdata_layout2: the scroll listener reads the visible positions
        // from this object, not from the RecyclerView.
        linearLayoutManager = new LinearLayoutManager(this);
        tabdata_layout2.setLayoutManager(linearLayoutManager);

        // A single player serves every row of the posts list; its full-screen view is drawn into
        // videoFullContainer.
        smallVideoHelper = new GSYVideoHelper(this, new NormalGSYVideoPlayer(this));
        //根据自己的容器id去自定义全屏容器
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)

                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Logs the duration and current position once a video is prepared.
                        Debuger.printfLog("Duration " + smallVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("")) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                                myCollectionAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        // The options are set on the helper before myCollectionAdapter is created with the same
        // helper and builder.
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // Post rows report likes, collects, detail taps and picture taps here; the follow callback
        // does nothing.
        myCollectionAdapter = new MyCollectionAdapter(this, new MyCollection() {

            @Override
            public void dianZanCallback(MineSendsTieZiBean item, int position) {
                setDianZanX(item, position);
            }

            @Override
            public void shouCangCallback(MineSendsTieZiBean item, int position) {
                setShouCang(item, position);
            }

            @Override
            public void detailCallback(MineSendsTieZiBean item, int pos) {

                // Any small window is first returned to its row and playback paused, so no video
                // keeps running behind the detail screen.
                smallVideoHelper.smallVideoToNormal();
                smallVideoHelper.getGsyVideoPlayer().onVideoPause();
                myCollectionAdapter.notifyDataSetChanged();

                Intent mineMyPostDetailsActivity = new Intent(mContext, PostDetailsActivity.class);
                mineMyPostDetailsActivity.putExtra("post_id", item.getId());
                startActivity(mineMyPostDetailsActivity);
            }

            @Override
            public void pictureCallback(MineSendsTieZiBean item, int post) {
                // The post's image URLs are sent to the preview screen as a string ArrayList extra
                // named "picUrls".
                List<String> picUrls = item.getImg_url();
                startActivity(new Intent(mContext, NetPicYuLanSelectorActivty.class)
                        .putStringArrayListExtra("picUrls", (ArrayList<String>) picUrls));
            }

            @Override
            public void guanZhuCallback(MineSendsTieZiBean item, int pos) {

            }

        }, smallVideoHelper, gsySmallVideoHelperBuilder, 0);
        myCollectionAdapter.setListAll(mineSendsTieZiBeanList);
        tabdata_layout2.setAdapter(myCollectionAdapter);

        // Built now but installed on tabdata_layout2 only when a user search returns.
        searchUserAdapter = new SearchUserAdapter(this);
        searchUserAdapter.setListAll(otherUserInfos);

        // Class rows open the lecturer's homepage with the row's id and user id; like the users
        // adapter, it is installed only by a class search.
        classAdapter = new ClassAdapter(mContext, new ClassHomeTeacherListItemCallback() {
            @Override
            public void itemClickCallback(TeacherListItemBean.ListBean listBean, int pos) {

                Intent intent = new Intent(mContext, LecturerHomepageActivity.class);
                intent.putExtra("id", listBean.getId());
                intent.putExtra("userId", listBean.getUser_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Toggles a post's collected state. The request carries the current user's id, the post type,
     * the post id and the flag before the tap. On code "200" the flag flips and the count moves by
     * one: is_collect "0" with collects "7" becomes "1" and "8". Any other code or an error
     * changes nothing.
     */
    private void setShouCang(MineSendsTieZiBean item, int position) {

        // Captured before the request, so the success branch flips the state that was actually
        // sent.
        String isShouCang = item.getIs_collect();

        EasyHttp.post(Api.findCollect)
                .params("id", MyApplication.userBean.getId() + "")
                .params("typeid", item.getType())
                .params("post_id", item.getId() + "")
                .params("type", isShouCang + "")

                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("getOrderList", response);
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            if (code.equals("200")) {
                                // Only JSONException is caught in this block, so collects must be
                                // a decimal string.
                                int shouCang = Integer.parseInt(item.getCollects());

                                if (isShouCang.equals("0")) {
                                    // The tapped post itself is changed, so a new search in the
                                    // meantime, which clears and refills the list, changes no
                                    // other post.
                                    item.setIs_collect("1");
                                    item.setCollects((shouCang + 1) + "");
                                } else {
                                    item.setIs_collect("0");
                                    item.setCollects((shouCang - 1) + "");
                                }
                                myCollectionAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same pattern for likes. The flag before the tap is sent as "type", and on code "200" it
     * flips and hits changes by one: is_hits "1" with hits "5" becomes "0" and "4".
     */
    private void setDianZanX(MineSendsTieZiBean item, int position) {

        String isDianZan = item.getIs_hits();                //是否点过赞  0未点  1 点过

        EasyHttp.post(Api.findClickhit)
                .params("id", MyApplication.userBean.getId() + "")
                .params("typeid", item.getType() + "")
                .params("post_id", item.getId() + "")
                .params("type", isDianZan + "")

                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("getOrderList", response);
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            if (code.equals("200")) {
                                // As with collects, hits must be a decimal string, since only
                                // JSONException is caught.
                                int dianZan = Integer.parseInt(item.getHits());
                                if (isDianZan.equals("0")) {
                                    item.setIs_hits("1");
                                    item.setHits((dianZan + 1) + "");
                                } else {
                                    item.setIs_hits("0");
                                    item.setHits((dianZan - 1) + "");
                                }
                                myCollectionAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Registers the listener that moves the playing video between its row and a small floating
     * window as tabdata_layout2 scrolls.
     */
    private void initVideoScrollLinster() {

        tabdata_layout2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The visible range is stored in fields as well, because onQuitSmallWidget
                // compares the playing position against it.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                Debuger.printfLog("firstVisibleItem " + firstVisibleItem + " lastVisibleItem " + lastVisibleItem);
                //大于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("")) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //不可视的是时候
                    if ((position < firstVisibleItem || position > lastVisibleItem)) {

                        //既不是小窗也不是全屏时显示小窗
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            // 150 dp converted to pixels for both sides of the small window; at a
                            // density of 2 this is about 300 px.
                            int size = CommonUtil.dip2px(SearchActivity.this, 150);
                            smallVideoHelper.showSmallVideo(new Point(size, size), true, true);

                        }
                    } else {
                        // Row back in view while playing small: the video returns to its row.
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();

                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.search_back})
    public void OnViewClicked(View view) {
        // The back arrow is the only bound click, and it closes the screen.
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            default:
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The hot words are fetched again each time the activity starts, including on return from
        // a detail screen.
        getData();
    }

    private void initListener() {
        // The watcher only keeps keyWords in step with the box; typing never starts a search.
        editChangedListener = new EditChangedListener();
        editChangedListener.getTemp(sr_key_world.getText().toString().trim());
        sr_key_world.addTextChangedListener(editChangedListener);
        sr_key_world.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action closes the keyboard and reads the box. Blank text
                // shows a toast and sends nothing; otherwise the search runs. Returning true
                // consumes the action, and other actions return false so the default handling
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //关闭键盘
                    KeybordS.closeKeybord(sr_key_world, SearchActivity.this);
                    keyWords = sr_key_world.getText().toString();
                    if (!StringUtils.isEmpty(keyWords.trim())) {
                        // The text is written back and the cursor placed after its last character
                        // (selection index equals the length).
                        sr_key_world.setText(keyWords);
                        sr_key_world.setSelection(keyWords.length());
                        search();
                    } else {
                        showToast("请输入正确搜索内容");
                    }
                    return true;
                }
                return false;
            }

        });

    }


    /**
     * Watches the keyword box. beforeTextChanged stores the text in temp, and afterTextChanged
     * copies the box into keyWords when temp is non-empty.
     */
    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int charMaxNum = 10;

        /**
         * Seeds temp with the box text at registration, before any edit has called
         * beforeTextChanged.
         */
        public void getTemp(String temp) {
            this.temp = temp;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // keyWords is updated only when temp has length above zero; it is never cleared here.
            if (temp.length() > 0) {
                keyWords = sr_key_world.getText().toString();
            }
        }
    }

    //点击搜索键后的事件
    private void search() {
        //关闭键盘
        KeybordS.closeKeybord(sr_key_world, this);
        // Called only after the editor action, which has already checked that keyWords is not
        // blank.
        doSearch();
    }

    /**
     * Sends keyWords with the current type and fills the list for that type. A response for a
     * type the user has since left only ends the lists' refresh; the search for the new type
     * fills them.
     */
    private void doSearch() {
        final int searchType = type;
        // Every search, including a pull-to-refresh, moves its trimmed keyword to the front of the
        // history and redraws the history tags before the request is sent.
        saveKeyWord(keyWords.trim());
        EasyHttp.post(Api.searchSearchList)
                .params("searchContent", keyWords)
                .params("type", type + "")
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        tabdata_layout.refreshComplete();
                        tabdata_layout.loadMoreComplete();

                        tabdata_layout2.refreshComplete();
                        tabdata_layout2.loadMoreComplete();

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            // A non-200 code, or a response for a type the user has since left,
                            // changes no list; the refresh indicators below still end.
                            if (code.equals("200") && searchType == type) {
                                Gson gson = new Gson();
                                //获取对应的实体bean
                                switch (type) {
                                    // Codes 2 to 4 are parsed the same way as 1, although the tab
                                    // listener only produces 1, 5, 6 and 8.
                                    case 1: //钢琴
                                    case 2:
                                    case 3:
                                    case 4:
                                        SearchPuKuBean searchPuKuBean = new GsonUtils<SearchPuKuBean>().getBeanEasyData(data, SearchPuKuBean.class);
                                        List<PuKuBeanReManBean.CollectionBean> collectionBeanList = searchPuKuBean.getCollection();
                                        List<PuKuBeanReManBean.SingleDataBean> singleDataBeanList = searchPuKuBean.getSingleData();
                                        // Both adapters get the new lists before the emptiness
                                        // check, so stale sheet rows are replaced even when the
                                        // result is empty.
                                        hotSpectralAdapter.setListAll(collectionBeanList);
                                        spectralAdapter.setListAll(singleDataBeanList);
                                        // No-data is shown when either list is missing or both are
                                        // empty; zero collections with three single sheets still
                                        // shows the results.
                                        if (collectionBeanList == null || singleDataBeanList == null || (collectionBeanList.size() == 0 && singleDataBeanList.size() == 0)) {
                                            nodata_layout.setVisibility(View.VISIBLE);
                                            data_layout.setVisibility(View.GONE);
                                            hotlist_layout.setVisibility(View.GONE);
                                        } else {
                                            hotlist_layout.setVisibility(View.GONE);
                                            nodata_layout.setVisibility(View.GONE);
                                            data_layout.setVisibility(View.VISIBLE);

                                            // The sheet list is shown and the shared list of
                                            // posts, users and classes is hidden.
                                            tabdata_layout.setVisibility(View.VISIBLE);
                                            tabdata_layout2.setVisibility(View.INVISIBLE);
                                        }
                                        break;
                                    case 5://帖子
                                        // The list is emptied and refilled so it holds only this
                                        // response's posts.
                                        mineSendsTieZiBeanList.clear();
                                        List<MineSendsTieZiBean> siftMineSendsTieZiBeanList = gson.fromJson(data, new TypeToken<List<MineSendsTieZiBean>>() {
                                        }.getType());
                                        mineSendsTieZiBeanList.addAll(siftMineSendsTieZiBeanList);
                                        myCollectionAdapter.setListAll(mineSendsTieZiBeanList);
                                        myCollectionAdapter.notifyDataSetChanged();
                                        // The posts adapter is set again because a user or class
                                        // search may have replaced it on tabdata_layout2.
                                        tabdata_layout2.setAdapter(myCollectionAdapter);

                                        tabdata_layout2.refreshComplete();
                                        tabdata_layout2.loadMoreComplete();
                                        // An empty posts result shows the no-data region instead
                                        // of the list.
                                        if (mineSendsTieZiBeanList == null || mineSendsTieZiBeanList.size() <= 0) {
                                            nodata_layout.setVisibility(View.VISIBLE);
                                            data_layout.setVisibility(View.GONE);
                                            hotlist_layout.setVisibility(View.GONE);


                                        } else {
                                            hotlist_layout.setVisibility(View.GONE);
                                            nodata_layout.setVisibility(View.GONE);
                                            data_layout.setVisibility(View.VISIBLE);
                                            tabdata_layout2.setVisibility(View.VISIBLE);
                                            // The sheet list is hidden so only the shared list
                                            // shows.
                                            tabdata_layout.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 6://用户
                                        // The users list is emptied and refilled from the
                                        // response, then its adapter replaces whatever
                                        // tabdata_layout2 held.
                                        otherUserInfos.clear();
                                        List<OtherUserInfo> siftotherUserInfosbeanList = gson.fromJson(data, new TypeToken<List<OtherUserInfo>>() {
                                        }.getType());
                                        otherUserInfos.addAll(siftotherUserInfosbeanList);

                                        searchUserAdapter.setListAll(otherUserInfos);
                                        searchUserAdapter.notifyDataSetChanged();
                                        tabdata_layout2.setAdapter(searchUserAdapter);

                                        tabdata_layout2.refreshComplete();
                                        tabdata_layout2.loadMoreComplete();
                                        if (otherUserInfos == null || otherUserInfos.size() <= 0) {
                                            nodata_layout.setVisibility(View.VISIBLE);
                                            data_layout.setVisibility(View.GONE);
                                            hotlist_layout.setVisibility(View.GONE);


                                        } else {
                                            hotlist_layout.setVisibility(View.GONE);
                                            nodata_layout.setVisibility(View.GONE);
                                            data_layout.setVisibility(View.VISIBLE);
                                            tabdata_layout2.setVisibility(View.VISIBLE);
                                            tabdata_layout.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 8://课堂
                                        // The users list is cleared here too. Class rows go
                                        // straight from the parsed bean into classAdapter, and no
                                        // field holds them.
                                        otherUserInfos.clear();
                                        SearchClassBean searchClassBean = new GsonUtils<SearchClassBean>().getBeanEasyData(data, SearchClassBean.class);
                                        List<TeacherListItemBean.ListBean> classbeanList = searchClassBean.getList();
                                        classAdapter.setListAll(classbeanList);
                                        classAdapter.notifyDataSetChanged();
                                        tabdata_layout2.setAdapter(classAdapter);

                                        tabdata_layout2.refreshComplete();
                                        tabdata_layout2.loadMoreComplete();
                                        // An empty class list shows the no-data region.
                                        if (classbeanList == null || classbeanList.size() <= 0) {
                                            nodata_layout.setVisibility(View.VISIBLE);
                                            data_layout.setVisibility(View.GONE);
                                            hotlist_layout.setVisibility(View.GONE);

                                        } else {
                                            hotlist_layout.setVisibility(View.GONE);
                                            nodata_layout.setVisibility(View.GONE);
                                            data_layout.setVisibility(View.VISIBLE);
                                            tabdata_layout2.setVisibility(View.VISIBLE);
                                            tabdata_layout.setVisibility(View.GONE);
                                        }
                                        break;
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The indicators of both lists end on every successful response, whether
                        // it filled a list, was stale or failed to parse.
                        tabdata_layout.refreshComplete();
                        tabdata_layout.loadMoreComplete();

                        tabdata_layout2.refreshComplete();
                        tabdata_layout2.loadMoreComplete();
                    }
                });
    }

    /**
     * Loads the hot words. Code "200" with a list fills searchAdapter. Code "200" without a list
     * gives the bean ten generated entries instead. Any other response or an error only ends the
     * refresh indicators.
     */
    private void getData() {
        EasyHttp.post(Api.searchHotSearch)
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        search_hotlist.refreshComplete();
                        search_hotlist.loadMoreComplete();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("200")) {
                                // The held bean is replaced only on a "200" code; the null set by
                                // pull-to-refresh stays until then.
                                searchHotBean = new GsonUtils<SearchHotBean>().getBeanEasyData(data, SearchHotBean.class);
                                if (searchHotBean.getList() != null) {
                                    searchAdapter.setListAll(searchHotBean.getList());
                                    searchAdapter.notifyDataSetChanged();

                                } else {
                                    List<SearchHotBean.ListBean> listBeans = new ArrayList<>();
                                    searchHotBean.setList(listBeans);
                                    // Ten entries, each built from the loop index 0 to 9, used
                                    // both as a suffix of the name and as the second field.
                                    for (int i = 0; i < 10; i++) {
                                        searchHotBean.getList().add(new SearchHotBean.ListBean("這是熱搜" + i, i + ""));
                                    }
                                    searchAdapter.setListAll(searchHotBean.getList());
                                    searchAdapter.notifyDataSetChanged();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        search_hotlist.refreshComplete();
                        search_hotlist.loadMoreComplete();
                    }
                });
    }

    /**
     * The search history under the hot words: a tapped word is searched again, the clear button
     * empties it.
     */
    private void initHistory() {
        search_history_layout = findViewById(R.id.search_history_layout);
        search_history = findViewById(R.id.search_history);
        // Single-check mode means selectedList holds the one tapped position.
        search_history.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        search_history.setOnTagSelectListener((parent, selectedList) -> {
            // Tag positions match indexes in recentKeyWord's keys, because showHistory builds the
            // tags from that same list in order.
            keyWords = MyApplication.recentKeyWord.getKeys().get(selectedList.get(0));
            sr_key_world.setText(keyWords);
            // doSearch then moves the tapped keyword to the front of the history and redraws the
            // tags.
            doSearch();
        });
        findViewById(R.id.search_history_clear).setOnClickListener(v -> {
            // The emptied list is saved under "recent_search" in the "search" preferences, and
            // showHistory then hides the section.
            MyApplication.recentKeyWord.getKeys().clear();
            new SharedPreferencesUtils(mContext, "search").setObject("recent_search", MyApplication.recentKeyWord);
            showHistory();
        });
        showHistory();
    }

    /**
     * 保存搜索关键词: newest first, at most 12, kept where MyApplication reads it.
     */
    private void saveKeyWord(String result) {
        // Any existing copy is removed first, so a repeated keyword moves to the front instead of
        // appearing twice. The last entry is dropped only when 12 remain afterwards. A new word
        // with 12 stored drops the oldest to 11 and inserts to get 12, while a word already among
        // the 12 is removed, leaving 11, and reinserted at the front with nothing dropped.
        RecentKeyWord recentKeyWord = MyApplication.recentKeyWord;
        recentKeyWord.getKeys().remove(result);
        if (recentKeyWord.getKeys().size() >= 12) {
            recentKeyWord.getKeys().remove(recentKeyWord.getKeys().size() - 1);
        }
        recentKeyWord.getKeys().add(0, result);
        new SharedPreferencesUtils(mContext, "search").setObject("recent_search", recentKeyWord);
        showHistory();
    }

    private void showHistory() {
        // A new adapter is built from the shared keys on each call; the section hides when no keys
        // remain.
        SerchTagAdapter<String> historyAdapter = new SerchTagAdapter<>(mContext);
        historyAdapter.onlyAddAll(MyApplication.recentKeyWord.getKeys());
        search_history.setAdapter(historyAdapter);
        search_history_layout.setVisibility(MyApplication.recentKeyWord.getKeys().isEmpty() ? View.GONE : View.VISIBLE);
    }

    //让编辑框获取焦点并弹出软键盘
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Hot-word rows. Positions 0 to 2 get their own rank images and hide the number; later rows
     * hide the image and show a 1-based rank, so position 3 shows "4". A tap searches that word.
     */
    public class SearchAdapter extends HelperRecyclerViewAdapter<SearchHotBean.ListBean> {
        public SearchAdapter(Context context) {
            super(context, R.layout.item_search_hotlist);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, SearchHotBean.ListBean item) {

            switch (position) {
                case 0:
                    viewHolder.setImageDrawableRes(R.id.item_img, R.mipmap.search_hotlist_1);
                    viewHolder.setVisible(R.id.item_num, false);
                    break;
                case 1:
                    viewHolder.setImageDrawableRes(R.id.item_img, R.mipmap.search_hotlist_2);
                    viewHolder.setVisible(R.id.item_num, false);
                    break;
                case 2:
                    viewHolder.setImageDrawableRes(R.id.item_img, R.mipmap.search_hotlist_3);
                    viewHolder.setVisible(R.id.item_num, false);
                    break;
                default:
                    viewHolder.setVisible(R.id.item_img, false);
                    viewHolder.setText(R.id.item_num, (position + 1) + "");
                    break;
            }

            viewHolder.setText(R.id.item_text, item.getName() + "");

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped word is searched with whatever type is current; the box text is
                    // replaced first.
                    keyWords = item.getName();
                    sr_key_world.setText(keyWords);
                    doSearch();
                }
            });
        }
    }

    /**
     * User rows show nickname, a post-count label, creation time and the avatar.
     */
    public class SearchUserAdapter extends HelperRecyclerViewAdapter<OtherUserInfo> {
        public SearchUserAdapter(Context context) {
            super(context, R.layout.item_search_user);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, OtherUserInfo item) {
            viewHolder.setText(R.id.item_name, item.getNickname());
            viewHolder.setText(R.id.item_text, "发帖数：" + item.getNum());
            viewHolder.setText(R.id.item_time, item.getCreatetime());

            // The avatar is loaded through Glide with the application context rather than this
            // activity.
            Glide.with(getApplicationContext())
                    .load(item.getAvatar())
                    .into((ImageView) viewHolder.getView(R.id.item_head));


        }
    }


    /**
     * activity的释放把播放器的资源也释放掉
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper's player is released, then every GSY player.
        smallVideoHelper.releaseVideoPlayer();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Video playback is paused along with the activity; onResume resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onBackPressed() {
        // When the helper is leaving full screen, back goes no further and the activity stays
        // open.
        if (smallVideoHelper.backFromFull()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();


        GSYVideoManager.onResume(false);
    }
}
