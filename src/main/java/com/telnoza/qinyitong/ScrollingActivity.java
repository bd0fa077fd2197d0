/*
 * Shows one user's profile with a header (avatar, nickname, gender icon, follow and private-chat
 * buttons) above five tabs, each listing one kind of that user's content fetched from the server.
 * onCreate builds the tabs and the tab and refresh listeners; initView then builds the video
 * helper and the three list adapters. Each onStart fetches the profile and sets the list
 * refreshing. A tab change sets CurrentType, empties the list its adapter shares, swaps the
 * adapter and calls getData, whose reply setViewData appends to the list chosen by CurrentType.
 * Video rows in the post list play inline, and the scroll listener moves a playing video into a
 * small window when its row leaves the screen.
 */
package com.telnoza.qinyitong;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.activity.NetPicYuLanSelectorActivty;
import com.telnoza.qinyitong.activity.find.PostDetailsActivity;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicArraySingleDetailsActivity;
import com.telnoza.qinyitong.adapter.my.MusicLookHistoryAdapter;
import com.telnoza.qinyitong.adapter.my.MyCollectionAdapter;
import com.telnoza.qinyitong.interfaces.my.MyCollection;
import com.telnoza.qinyitong.interfaces.my.YuePuItemClickCallback;
import com.telnoza.qinyitong.model.FansBean;
import com.telnoza.qinyitong.model.personal.MineSendsTieZiBean;
import com.telnoza.qinyitong.model.personal.PersonalInfoNearP;
import com.telnoza.qinyitong.model.personal.YuePuListItemBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing CancelAdapt opts this activity out of AutoSize screen adaptation. The activity is
 * also the click listener for the two header buttons.
 */
public class ScrollingActivity extends AppCompatActivity implements CancelAdapt, View.OnClickListener {
    /**
     * Passed to the video helper as its full-screen container. It is read only in initView.
     */
    FrameLayout videoFullContainer;
    Toolbar toolbar;
    TabLayout select_bar;
    XRecyclerView tabdata_layout;
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    LinearLayoutManager linearLayoutManager;
    /**
     * Adapter positions of the first and last visible rows. The scroll listener writes them, and
     * the small-window quit callback reads them to tell whether the playing row is on screen.
     */
    int firstVisibleItem, lastVisibleItem;
    MyCollectionAdapter myCollectionAdapter;
    private MusicLookHistoryAdapter musicLookHistoryAdapter;
    private GuanzhuOtherUserAdapter guanzhuOtherUserAdapter;
    /**
     * Id of the profile being shown, read from the launching intent and sent with every profile
     * and list request.
     */
    private String PseronalId;
    /**
     * Null until the first successful profile reply. onClick and setGuanZhuX depend on it being
     * set.
     */
    private PersonalInfoNearP personalInfo;
    private ImageView guanzhu_img, head_img;
    private TextView guanzhu_tv;
    /**
     * Header buttons for follow/unfollow and private chat. Both route to onClick.
     */
    LinearLayout guanzhu_near, sixin_near;
    ImageView head_sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        // Appending "" turns a missing extra into the text "null", so the field itself is never
        // null.
        PseronalId = getIntent().getStringExtra("id") + "";
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        guanzhu_near = findViewById(R.id.guanzhu_near);
        sixin_near = findViewById(R.id.sixin_near);
        guanzhu_near.setOnClickListener(this);
        sixin_near.setOnClickListener(this);
        select_bar = (TabLayout) findViewById(R.id.tab_layout);
        tabdata_layout = (XRecyclerView) findViewById(R.id.tabdata_layout);
        guanzhu_img = (ImageView) findViewById(R.id.guanzhu_img);
        guanzhu_tv = (TextView) findViewById(R.id.guanzhu_tv);
        head_sex = (ImageView) findViewById(R.id.head_sex);
        head_img = (ImageView) findViewById(R.id.head_img);

        // Builds one tab per entry of title, so tab index i corresponds to CurrentType i + 1. The
        // number label starts as the index and is replaced by real counts once the profile reply
        // arrives.
        for (int i = 0; i < title.length; i++) {
            //获取Tab对象
            TabLayout.Tab tab = select_bar.newTab();
            //将自定义布局添加到Tab对象中
            tab.setCustomView(R.layout.tablayout_item_custom);
            TextView text_num = (TextView) tab.getCustomView().findViewById(R.id.text_num);
            text_num.setText(i + "");
            TextView text_name = (TextView) tab.getCustomView().findViewById(R.id.text_name);
            text_name.setText(title[i]);
            // Only the first tab starts selected, matching CurrentType's initial value 1 and the
            // initial post adapter.
            if (i == 0) {
                text_num.setSelected(true);
                text_name.setSelected(true);
            }

            //将Tab设置到TabLayout上
            select_bar.addTab(tab);
        }

        //添加Tab选择回调，对Tab选项的数字以及文字的选择状态设置
        select_bar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shifts the zero-based tab index to the 1-based type the server expects. For
                // example, tab index 3 gives type 4.
                int position = tab.getPosition() + 1;

                View tabView = tab.getCustomView();
                ((TextView) tabView.findViewById(R.id.text_num)).setSelected(true);
                ((TextView) tabView.findViewById(R.id.text_name)).setSelected(true);
                // Each case empties the list the target adapter shares before swapping adapters,
                // because setViewData appends rather than replaces. Types 2 and 3 share one list
                // and adapter, as do 4 and 5.
                switch (position) {
                    case 1:
                        CurrentType = 1;
                        mineSendsTieZiBeanList.clear();
                        myCollectionAdapter.setListAll(mineSendsTieZiBeanList);
                        tabdata_layout.setAdapter(myCollectionAdapter);
                        break;
                    case 2:
                        CurrentType = 2;
                        yuePuListItemBeanArrayList.clear();
                        musicLookHistoryAdapter.setListAll(yuePuListItemBeanArrayList);
                        tabdata_layout.setAdapter(musicLookHistoryAdapter);
                        break;
                    case 3:
                        CurrentType = 3;
                        yuePuListItemBeanArrayList.clear();
                        musicLookHistoryAdapter.setListAll(yuePuListItemBeanArrayList);
                        tabdata_layout.setAdapter(musicLookHistoryAdapter);
                        break;
                    case 4:
                        CurrentType = 4;
                        fansBeans.clear();
                        guanzhuOtherUserAdapter.setListAll(fansBeans);
                        tabdata_layout.setAdapter(guanzhuOtherUserAdapter);
                        break;

                    case 5:
                        CurrentType = 5;
                        fansBeans.clear();
                        guanzhuOtherUserAdapter.setListAll(fansBeans);
                        tabdata_layout.setAdapter(guanzhuOtherUserAdapter);
                        break;
                }

                // Runs for every tab change, including tabs whose list was just emptied, so the
                // new tab always loads fresh data.
                getData(CurrentType + "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears the highlight set in onTabSelected so only the current tab's number and
                // name appear selected.
                tab.getCustomView().findViewById(R.id.text_num).setSelected(false);
                tab.getCustomView().findViewById(R.id.text_name).setSelected(false);
            }

            // Reselecting the current tab does nothing; reloading it is left to pull-to-refresh.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Paging is off, so each request loads a whole list and onLoadMore stays empty.
        tabdata_layout.setLoadingMoreEnabled(false);
        tabdata_layout.setRefreshProgressStyle(17);//设置刷新样式
        tabdata_layout.setLoadingMoreProgressStyle(17);
        tabdata_layout.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Empties the list of the current type before reloading; without this, a refresh
                // would append the same rows a second time.
                switch (CurrentType) {
                    case 1:
                        mineSendsTieZiBeanList.clear();
                        break;
                    case 2:
                    case 3:
                        yuePuListItemBeanArrayList.clear();

                        break;
                    case 4:
                    case 5:
                        fansBeans.clear();

                        break;

                }
                getData(CurrentType + "");
            }

            @Override
            public void onLoadMore() {

            }
        });
        // initView must run after the views above are found, since it attaches listeners and
        // adapters to tabdata_layout.
        initView();
    }

    private void initView() {
        // The scroll listener is registered before linearLayoutManager is assigned. That is fine
        // because the listener reads the manager only when scroll events arrive.
        initVideoScrollLinster();
        linearLayoutManager = new LinearLayoutManager(this);
        tabdata_layout.setLayoutManager(linearLayoutManager);


        // One helper and one player instance are shared by all video rows, so only one video plays
        // at a time.
        smallVideoHelper = new GSYVideoHelper(this, new NormalGSYVideoPlayer(this));
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // Options apply to whichever row starts playing. The builder is also handed to the post
        // adapter.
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
                        Debuger.printfLog("Duration " + smallVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        // When the small window closes while the played row is off screen, the
                        // player is released, and the adapter is refreshed so the rows bind again
                        // without it.
                        super.onQuitSmallWidget(url, objects);
                        //小窗口播放，需要小窗如果不在播放列表显示了就释放
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("")) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();

                            //不可视的是时候
                            if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                smallVideoHelper.releaseVideoPlayer();
                                myCollectionAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        // The callbacks route post-row actions back to the activity's like, collect, detail and
        // picture handlers. The last three arguments are the shared video helper, its option
        // builder and 0.
        myCollectionAdapter = new MyCollectionAdapter(ScrollingActivity.this, new MyCollection() {
            @Override
            public void dianZanCallback(MineSendsTieZiBean mineSendsTieZiBean, int position) {
                setDianZan(mineSendsTieZiBean, position);
            }

            @Override
            public void shouCangCallback(MineSendsTieZiBean mineSendsTieZiBean, int position) {
                setShouCang(mineSendsTieZiBean, position);
            }

            @Override
            public void detailCallback(MineSendsTieZiBean mineSendsTieZiBean, int position) {
                // Shrinks a small window back and pauses playback before leaving, so the video
                // does not keep playing behind the details screen.
                smallVideoHelper.smallVideoToNormal();
                smallVideoHelper.getGsyVideoPlayer().onVideoPause();
                myCollectionAdapter.notifyDataSetChanged();
                startActivity(new Intent(ScrollingActivity.this, PostDetailsActivity.class).putExtra("post_id", mineSendsTieZiBean.getId()));

            }

            @Override
            public void pictureCallback(MineSendsTieZiBean mineSendsTieZiBean, int position) {
                // The cast requires getImg_url to return an ArrayList, since
                // putStringArrayListExtra accepts only that type.
                ArrayList<String> zone_images = (ArrayList<String>) mineSendsTieZiBean.getImg_url();
                // Opens the picture preview with the post's image URLs.
                startActivity(new Intent(ScrollingActivity.this, NetPicYuLanSelectorActivty.class).putStringArrayListExtra("picUrls", zone_images));
            }

            // Follow taps in the post list are ignored here.
            @Override
            public void guanZhuCallback(MineSendsTieZiBean mineSendsTieZiBean, int position) {

            }
        }, smallVideoHelper, gsySmallVideoHelperBuilder, 0);
        // The post adapter is the initial adapter, matching the first tab and CurrentType 1.
        tabdata_layout.setAdapter(myCollectionAdapter);
        // Serves tabs 2 and 3. Play opens the score's staff URL in the web screen, while a row tap
        // opens score details with the kind id, the same URL and type1 set to 1.
        musicLookHistoryAdapter = new MusicLookHistoryAdapter(this, new YuePuItemClickCallback() {
            @Override
            public void MusicPlay(YuePuListItemBean yuePuListItemBean, int position) {
                Intent intent = new Intent(ScrollingActivity.this, X5WebActivity.class);
                intent.putExtra("musicurl", yuePuListItemBean.getStaff_url());
                startActivity(intent);
            }

            @Override
            public void ItemClickDetail(YuePuListItemBean yuePuListItemBean, int position) {
                Intent intent = new Intent(ScrollingActivity.this, MusicArraySingleDetailsActivity.class);
                intent.putExtra("musicId", yuePuListItemBean.getKind_id());
                intent.putExtra("musicurl", yuePuListItemBean.getStaff_url());
                intent.putExtra("type1", 1);
                startActivity(intent);
            }
        });
        // Serves the follow and fan tabs (types 4 and 5). It is built last because it needs only
        // the context.
        guanzhuOtherUserAdapter = new GuanzhuOtherUserAdapter(ScrollingActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from a screen opened here, so follow state and
        // counts are fetched again.
        getNearPeopleInfo();
        if (tabdata_layout != null) {
            // Marks the list as refreshing on every start.
            tabdata_layout.setRefreshing(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons need the profile: until a profile response has arrived they do nothing.
        if (personalInfo == null) return;
        switch (v.getId()) {
            // The follow state sent comes from personalInfo, which is why the null check above is
            // needed.
            case R.id.guanzhu_near:
                setGuanZhuX();
                break;
            case R.id.sixin_near:
                // Opens a private chat with the shown user's id and nickname taken from the
                // profile.
                RongIM.getInstance().startPrivateChat(this, personalInfo.getUserInfo().getId() + "", personalInfo.getUserInfo().getNickname());
                break;
        }

    }

    /**
     * 获取个人信息
     */
    private void getNearPeopleInfo() {

        // Sends the viewer's own id as user_id and the shown profile's id as id, with signing and
        // timestamps turned off.
        PostRequest SubmitOrderPost = EasyHttp.post(Api.personalNearByPersonal)
                .params("user_id", MyApplication.userBean.getId() + "")
                .params("id", PseronalId + "")
                .sign(false)
                .timeStamp(false);
        SubmitOrderPost.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                // Ends the list's refresh and load states even on failure, so the spinner does not
                // hang.
                super.onError(e);
                tabdata_layout.refreshComplete();
                tabdata_layout.loadMoreComplete();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // Only code "200" updates the header. On any other code, earlier profile data
                    // stays in place, and on the first load personalInfo stays null.
                    if (code.equals("200")) {

                        // Header fields are filled from the parsed profile below.
                        personalInfo = new GsonUtils<PersonalInfoNearP>().getBeanEasyData(data, PersonalInfoNearP.class);
                        Glide.with(getApplicationContext()).load(personalInfo.getUserInfo().getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head_img);

                        toolbar.setTitle(personalInfo.getUserInfo().getNickname());
                        // Gender "0" shows the girl icon; any other value shows the boy icon.
                        if (personalInfo.getUserInfo().getGender().equals("0")) {
                            head_sex.setImageResource(R.drawable.ic_sex_girl);
                        } else {
                            head_sex.setImageResource(R.drawable.ic_sex_boy);
                        }
                        // A flag of 1 means the viewer already follows this user, so the button
                        // offers to unfollow; any other value offers to follow.
                        if (personalInfo.getUserInfo().getFlag() == 1) {
                            guanzhu_tv.setText("取关");
                            guanzhu_img.setImageResource(R.mipmap.lecturer_guanzhu1);
                        } else {
                            guanzhu_tv.setText("关注");
                            guanzhu_img.setImageResource(R.mipmap.lecturer_guanzhu);
                        }


                        // Tabs 0 to 4 receive the post, published-score, collected-score,
                        // following and fan counts, in the same order as title.
                        TextView sendsNum = (TextView) select_bar.getTabAt(0).getCustomView().findViewById(R.id.text_num);
                        TextView yuePuNums = (TextView) select_bar.getTabAt(1).getCustomView().findViewById(R.id.text_num);
                        TextView shoucangNum = (TextView) select_bar.getTabAt(2).getCustomView().findViewById(R.id.text_num);
                        TextView guanzhuNums = (TextView) select_bar.getTabAt(3).getCustomView().findViewById(R.id.text_num);
                        TextView fansNum = (TextView) select_bar.getTabAt(4).getCustomView().findViewById(R.id.text_num);
                        sendsNum.setText(personalInfo.getPostNum() + "");
                        yuePuNums.setText(personalInfo.getMusicNum() + "");
                        shoucangNum.setText(personalInfo.getCollectNum() + "");
                        guanzhuNums.setText(personalInfo.getStarNum() + "");
                        fansNum.setText(personalInfo.getFansNum() + "");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try/catch, so refresh ends whether the code was 200, another
                // code, or the JSON failed to parse.
                tabdata_layout.refreshComplete();
                tabdata_layout.loadMoreComplete();
            }
        });
    }

    /**
     * Tab labels. Its length sets the number of tabs built in onCreate, and profile counts are
     * written to tabs 0 to 4.
     */
    private String[] title = {"帖子", "发布乐谱", "收藏谱子", "关注", "粉丝"};
    /**
     * Shared with the post adapter through setListAll. Only setViewData appends to it, and only
     * tab changes and refresh clear it.
     */
    private List<MineSendsTieZiBean> mineSendsTieZiBeanList = new ArrayList<>();
    /**
     * Selected tab's type, from 1 to 5. It chooses both the list reset on refresh and the branch
     * setViewData fills.
     */
    private int CurrentType = 1;
    /**
     * Count of list requests sent. getData compares it with each reply's own number to drop
     * outdated replies.
     */
    private int dataRequests;
    /**
     * Shared by types 2 and 3, so switching between those tabs must clear it first.
     */
    private List<YuePuListItemBean> yuePuListItemBeanArrayList = new ArrayList<>();

    /**
     * 获取数据
     *
     * @param type 1：我发表的帖子 2：我发布的乐谱 3：我收藏的乐谱
     */
    private void getData(String type) {
        // Only the newest request's reply fills the list: an earlier one's, for another tab or an
        // earlier refresh, would be read as the tab now shown or add its rows again.
        final int request = ++dataRequests;
        // The tab type is sent as a string, so type 4, for example, is posted as "4".
        PostRequest SubmitOrderPost = EasyHttp.post(Api.personalModuleList)
                .params("user_id", MyApplication.userBean.getId() + "")
                .params("id", PseronalId + "")
                .params("type", type + "")
                .sign(false)
                .timeStamp(false);
        SubmitOrderPost.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // A failed request ends the refresh without checking whether it is still the
                // newest one.
                tabdata_layout.refreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                // For example, switching from tab 1 to tab 4 sends request 1 and then request 2.
                // If request 1's reply arrives later, 1 does not equal 2, so it is dropped.
                if (request != dataRequests) return;
                try {
                    Log.e("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");
                    String code = jsonObject.optString("code");
                    if (code.equals("200")) {
                        setViewData(data);
                    }
                    // Refresh ends only when the JSON parsed; a non-200 code still ends it,
                    // leaving the list empty.
                    tabdata_layout.refreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Picks the target list by CurrentType rather than by the type requested; the request counter
     * in getData keeps the two the same.
     */
    private void setViewData(String data) {
        Gson gson = new Gson();
        switch (CurrentType) {
            case 1:
                // Each branch skips data of 10 characters or fewer, so an empty JSON array "[]",
                // with length 2, leaves the list empty. Longer data is parsed and appended.
                if (!TextUtils.isEmpty(data) && data.length() > 10) {
                    java.lang.reflect.Type type = new TypeToken<List<MineSendsTieZiBean>>() {
                    }.getType();
                    List<MineSendsTieZiBean> mineSendsTieZiBean = gson.fromJson(data, type);
                    // Appends rather than replaces, relying on the caller having cleared the list,
                    // then passes it back to the adapter and redraws.
                    mineSendsTieZiBeanList.addAll(mineSendsTieZiBean);
                    myCollectionAdapter.setListAll(mineSendsTieZiBeanList);
                    myCollectionAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                // Types 2 and 3 run the same code on the same list and adapter; only the server's
                // answer for each type differs.
                if (!TextUtils.isEmpty(data) && data.length() > 10) {
                    java.lang.reflect.Type type = new TypeToken<List<YuePuListItemBean>>() {
                    }.getType();
                    List<YuePuListItemBean> yuePuListItemBeanList2 = gson.fromJson(data, type);
                    yuePuListItemBeanArrayList.addAll(yuePuListItemBeanList2);
                    musicLookHistoryAdapter.setListAll(yuePuListItemBeanArrayList);
                    musicLookHistoryAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(data) && data.length() > 10) {
                    java.lang.reflect.Type type = new TypeToken<List<YuePuListItemBean>>() {
                    }.getType();
                    List<YuePuListItemBean> yuePuListItemBeans = gson.fromJson(data, type);
                    yuePuListItemBeanArrayList.addAll(yuePuListItemBeans);
                    musicLookHistoryAdapter.setListAll(yuePuListItemBeanArrayList);
                    musicLookHistoryAdapter.notifyDataSetChanged();
                }

                break;
            case 4:
                // Types 4 and 5 fill fansBeans, the list the follow adapter shows, with the same
                // parse-and-append steps.
                if (!TextUtils.isEmpty(data) && data.length() > 10) {
                    java.lang.reflect.Type type = new TypeToken<List<FansBean>>() {
                    }.getType();
                    List<FansBean> fansBeanList = gson.fromJson(data, type);
                    fansBeans.addAll(fansBeanList);
                    guanzhuOtherUserAdapter.setListAll(fansBeans);
                    guanzhuOtherUserAdapter.notifyDataSetChanged();
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(data) && data.length() > 10) {
                    java.lang.reflect.Type type = new TypeToken<List<FansBean>>() {
                    }.getType();
                    List<FansBean> fansBeanList = gson.fromJson(data, type);
                    fansBeans.addAll(fansBeanList);
                    guanzhuOtherUserAdapter.setListAll(fansBeans);
                    guanzhuOtherUserAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * 滑动监听
     */
    private void initVideoScrollLinster() {
        // Tracks the visible row range and moves the playing video between its row and a floating
        // small window.
        tabdata_layout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputed on every scroll and stored in fields, so onQuitSmallWidget can use
                // the latest range.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                Debuger.printfLog("firstVisibleItem " + firstVisibleItem + " lastVisibleItem " + lastVisibleItem);
                //大于0说明有播放
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //对应的播放列表TAG
                    if (smallVideoHelper.getPlayTAG().equals("")) {

                        // The playing row has left the screen. A small window opens only if the
                        // video is neither small nor full-screen already, so repeated scroll
                        // events do not reopen it.
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            //是否需要显示小窗口
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {

                                //小窗口
                                int x = CommonUtil.dip2px(ScrollingActivity.this, 150);
                                // Both dimensions are 150 dp converted to pixels; at a density of
                                // 3 that is 450 by 450 px.
                                int y = CommonUtil.dip2px(ScrollingActivity.this, 150);

                                smallVideoHelper.showSmallVideo(new Point(x, y), true, true);
                            }

                        } else {
                            // The playing row is visible again, so a small window is returned to
                            // the row.
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        }

                    }
                }

            }
        });

    }

    /**
     * 关注
     */
    private void setGuanZhu(FansBean fansBean, int position) {
        // The current follow state is sent as type, so the server toggles from it: "1" asks to
        // unfollow and "0" to follow.
        String type = fansBean.getIs_collect() + ""; //是否关注：0 未关注 1 已关注
        String typeId = fansBean.getId() + "";   //关注者Id
        // Shares its endpoint and parameters with setGuanZhuX; only the source of the star id and
        // state differs.
        PostRequest SubmitOrderPost = EasyHttp.post(Api.findWatching)
                .params("id", MyApplication.userBean.getId() + "")
                .params("star_id", typeId)
                .params("type", type + "")
                .sign(false)
                .timeStamp(false);
        SubmitOrderPost.execute(new ProgressDialogCallBack<String>(null, true, true) {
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
                        // On success the local flag is flipped instead of refetching. For example,
                        // a sent state of "1" becomes "0". Position is the row index at bind time.
                        if (type.equals("1")) {
                            fansBeans.get(position).setIs_collect("0");
                        } else {
                            fansBeans.get(position).setIs_collect("1");
                        }
                        guanzhuOtherUserAdapter.setListAll(fansBeans);
                        guanzhuOtherUserAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setGuanZhuX() {
        // Uses the profile's flag as the current state, exactly as setGuanZhu uses a row's
        // is_collect.
        String type = personalInfo.getUserInfo().getFlag() + ""; //是否关注：0 未关注 1 已关注
        String typeId = personalInfo.getUserInfo().getId() + "";   //关注者Id
        PostRequest SubmitOrderPost = EasyHttp.post(Api.findWatching)
                .params("id", MyApplication.userBean.getId() + "")
                .params("star_id", typeId)
                .params("type", type + "")
                .sign(false)
                .timeStamp(false);
        SubmitOrderPost.execute(new ProgressDialogCallBack<String>(null, true, true) {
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
                        // Instead of flipping locally, the whole profile is refetched, so the
                        // button label, icon and counts come back from the server.
                        getNearPeopleInfo();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 关注的人
     */
    private List<FansBean> fansBeans = new ArrayList<>();

    /**
     * Inner, not static, so its handlers can call the activity's setGuanZhu and startActivity.
     */
    public class GuanzhuOtherUserAdapter extends HelperRecyclerViewAdapter<FansBean> {

        public GuanzhuOtherUserAdapter(Context context) {
            super(context, R.layout.item_guanzhu_user);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final FansBean item) {
            viewHolder.setText(R.id.item_name, item.getNickname());
            Glide.with(getApplicationContext()).load(item.getAvatar()).into((ImageView) viewHolder.getView(R.id.item_head));

            // "1" shows the followed icon; any other value shows the follow icon.
            if (item.getIs_collect().equals("1")) {
                viewHolder.setImageDrawableRes(R.id.item_guanzhu_flag, R.mipmap.yiguanzhu);
            } else {
                viewHolder.setImageDrawableRes(R.id.item_guanzhu_flag, R.mipmap.guanzhu);
            }

            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a new instance of this activity for the tapped user, stacked on top of
                    // the current one.
                    Intent intent = new Intent(mContext, ScrollingActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            });
            viewHolder.setOnClickListener(R.id.item_guanzhu_flag, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row's item and bound position go to setGuanZhu, which flips that
                    // entry in fansBeans on success.
                    setGuanZhu(item, position);
                }
            });
        }
    }

    /**
     * 点赞
     */
    private void setDianZan(MineSendsTieZiBean mineSendsTieZiBean, int position) {
        // The current like state is sent as the type parameter, so the server acts on it: "0" for
        // liking and "1" for unliking.
        String isDianZan = mineSendsTieZiBean.getIs_hits();//点赞--0 未点赞 1 已点赞
        String postId = "" + mineSendsTieZiBean.getId();
        String type = "" + mineSendsTieZiBean.getType();//所赞的类型 1：帖子 2：乐谱

        PostRequest SubmitOrderPost = EasyHttp.post(Api.findClickhit)
                .params("id", MyApplication.userBean.getId() + "")
                .params("typeid", type)
                .params("post_id", postId + "")
                .params("type", isDianZan + "")
                .sign(false)
                .timeStamp(false);
        SubmitOrderPost.execute(new ProgressDialogCallBack<String>(null, true, true) {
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
                        // Counts are strings. For example, hits "7" with is_hits "0" becomes
                        // is_hits "1" and hits "8"; with is_hits "1" it becomes "0" and "6".
                        int dianzhanNum = Integer.parseInt(mineSendsTieZiBean.getHits());
                        if (isDianZan.equals("0")) {
                            // Updates are written to the shared list at the row's position, then
                            // the adapter redraws.
                            mineSendsTieZiBeanList.get(position).setIs_hits("1");
                            mineSendsTieZiBeanList.get(position).setHits((dianzhanNum + 1) + "");
                        } else {
                            mineSendsTieZiBeanList.get(position).setIs_hits("0");
                            mineSendsTieZiBeanList.get(position).setHits((dianzhanNum - 1) + "");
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
     * 收藏
     */
    private void setShouCang(MineSendsTieZiBean guanzhuBean, int position) {
        // Works like setDianZan, but on the collect state and collect count.
        String isShouCang = guanzhuBean.getIs_collect(); //是否收藏：0 未收藏 1 已收藏
        String postId = guanzhuBean.getId() + "";
        String type = guanzhuBean.getType();//所赞的类型 1:帖子 2:乐谱
        PostRequest SubmitOrderPost = EasyHttp.post(Api.findCollect)
                .params("id", MyApplication.userBean.getId() + "")
                .params("typeid", type)
                .params("post_id", postId + "")
                .params("type", isShouCang + "")
                .sign(false)
                .timeStamp(false);
        SubmitOrderPost.execute(new ProgressDialogCallBack<String>(null, true, true) {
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
                        // For example, collects "3" with is_collect "0" becomes is_collect "1" and
                        // collects "4"; otherwise it becomes "0" and "2".
                        int dianzhanNum = Integer.parseInt(guanzhuBean.getCollects());
                        if (isShouCang.equals("0")) {
                            mineSendsTieZiBeanList.get(position).setIs_collect("1");
                            mineSendsTieZiBeanList.get(position).setCollects((dianzhanNum + 1) + "");
                        } else {
                            mineSendsTieZiBeanList.get(position).setIs_collect("0");
                            mineSendsTieZiBeanList.get(position).setCollects((dianzhanNum - 1) + "");
                        }
                        myCollectionAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // backFromFull returns true when it has left full-screen playback, and that consumes the
        // back press.
        if (smallVideoHelper.backFromFull()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player and then every player the global manager holds.
        smallVideoHelper.releaseVideoPlayer();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whatever the global video manager is playing while the activity is not in front.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the global video manager on return.
        GSYVideoManager.onResume(false);
    }

}
