/*
 * Shows one of several personal lists, picked by the "type" intent extra: posts with inline video
 * ("1"), score lists ("2", "3", "8"), or followed users and fans ("4", "5"). initData reads the
 * type, sets the toolbar title and installs the matching adapter over a shared, initially empty
 * list. initViews then fetches that list from Api.personalModuleList for the current user, and
 * setViewData parses the JSON "data" array, appends it to the same list and toggles the no-data
 * text. For type "1", a GSYVideoHelper plays video inside rows, and a scroll listener moves
 * playback into a small window when the playing row leaves the screen. In the user lists, tapping
 * a follow flag posts to Api.findWatching and then removes the user or flips their flag.
 */
package com.telnoza.qinyitong.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.GSYpackage.RecyclerBaseAdapter;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.ScrollingActivity;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicArraySingleDetailsActivity;
import com.telnoza.qinyitong.adapter.my.CollectionTieZiListAdapter;
import com.telnoza.qinyitong.adapter.my.MusicLookHistoryAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.interfaces.my.YuePuItemClickCallback;
import com.telnoza.qinyitong.model.FansBean;
import com.telnoza.qinyitong.model.personal.CollectionTieZiBean;
import com.telnoza.qinyitong.model.personal.MineSendsTieZiBean;
import com.telnoza.qinyitong.model.personal.YuePuListItemBean;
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
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏帖子activity
 */
public class CollectionPostActivity extends BasesActivity {
    /**
     * Hosts whichever adapter initData installs; the binding class fills this and the next two
     * fields.
     */
    @BindView(R.id.post_recycler)
    RecyclerView postRecycler;
    /**
     * Made visible by setViewData when the installed adapter reports zero items after a successful
     * reply.
     */
    @BindView(R.id.no_data)
    TextView noData;
    /**
     * Handed to the video helper in initView as the parent for full-screen playback in type "1".
     */
    @BindView(R.id.video_full_container)
    FrameLayout videoFullContainer;


    /**
     * Created only in initView, so only the type "1" branch of setViewData may touch it.
     */
    private RecyclerBaseAdapter recyclerBaseAdapter;
    LinearLayoutManager linearLayoutManager;      //线性布局管理
    /**
     * Refreshed on every scroll event; onQuitSmallWidget reads them to decide whether the playing
     * row is off-screen.
     */
    int firstVisibleItem, lastVisibleItem;      //第一个位置和最后一个位置
    /**
     * Stays null for every type except "1"; onBackPressed and onDestroy check for null for that
     * reason.
     */
    GSYVideoHelper smallVideoHelper;              //视频上下滑动相关
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    private List<CollectionTieZiBean> collectionTieZiBeans = new ArrayList<>();
    /**
     * The same instance is given to RecyclerBaseAdapter, so appending here and notifying is enough
     * to show new rows.
     */
    private List<MineSendsTieZiBean> mineSendsTieZiBeanList = new ArrayList<>();
    /**
     * Shared by types "2", "3" and "8"; setListAll receives this same instance both at setup and
     * after each reply.
     */
    private List<YuePuListItemBean> yuePuListItemBeanArrayList = new ArrayList<>();
    /**
     * Backing list for types "4" and "5"; setGuanZhu removes entries from it and setGuanZhu1 edits
     * them in place.
     */
    private List<FansBean> fansBeans = new ArrayList<>();

    private CollectionTieZiListAdapter tieZiListAdapter;
    private MusicLookHistoryAdapter musicLookHistoryAdapter;
    private GuanzhuOtherUserAdapter guanzhuOtherUserAdapter;
    /**
     * Empty until initData reads the extra; it then selects the branch in initData, setViewData
     * and the follow-flag click handler.
     */
    private String type="";

    @Override
    protected int setLayoutId() {
        // The layout holds the recycler, the no-data text and the full-screen video container.
        return R.layout.activity_collection_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        // The cases below cover "1", "2", "3", "4", "5" and "8". Any other value installs no
        // adapter, so setViewData later finds no adapter and keeps the no-data text hidden.
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "2":
                initToolBar("发布乐谱", true, "", true);
                // Play opens X5WebActivity with the score URL as "musicurl". Detail opens
                // MusicArraySingleDetailsActivity with the kind id, the URL and type1 = 1. Cases
                // "3" and "8" build identical callbacks and differ only in toolbar title.
                musicLookHistoryAdapter=new MusicLookHistoryAdapter(this, new YuePuItemClickCallback() {
                    @Override
                    public void MusicPlay(YuePuListItemBean yuePuListItemBean, int position) {
                        //播放音乐
                        Intent intent=new Intent(CollectionPostActivity.this,X5WebActivity.class);
                        intent.putExtra("musicurl",yuePuListItemBean.getStaff_url());
                        startActivity(intent);
                    }

                    @Override
                    public void ItemClickDetail(YuePuListItemBean yuePuListItemBean, int position) {
                        //查看乐谱详情
                        Intent intent=new Intent(CollectionPostActivity.this, MusicArraySingleDetailsActivity.class);
                        intent.putExtra("musicId",yuePuListItemBean.getKind_id());
                        intent.putExtra("musicurl",yuePuListItemBean.getStaff_url());
                        intent.putExtra("type1",1);
                        startActivity(intent);
                    }
                });
                // Binding the still-empty shared list now lets setViewData fill it later and just
                // notify, without setting the adapter again.
                musicLookHistoryAdapter.setListAll(yuePuListItemBeanArrayList);
                postRecycler.setAdapter(musicLookHistoryAdapter);
                break;
            case "3":
                initToolBar("收藏谱子", true, "", true);
                musicLookHistoryAdapter=new MusicLookHistoryAdapter(this, new YuePuItemClickCallback() {
                    @Override
                    public void MusicPlay(YuePuListItemBean yuePuListItemBean, int position) {
                        //播放音乐
                        Intent intent=new Intent(CollectionPostActivity.this,X5WebActivity.class);
                        intent.putExtra("musicurl",yuePuListItemBean.getStaff_url());
                        startActivity(intent);
                    }

                    @Override
                    public void ItemClickDetail(YuePuListItemBean yuePuListItemBean, int position) {
                        //查看乐谱详情
                        Intent intent=new Intent(CollectionPostActivity.this, MusicArraySingleDetailsActivity.class);
                        intent.putExtra("musicId",yuePuListItemBean.getKind_id());
                        intent.putExtra("musicurl",yuePuListItemBean.getStaff_url());
                        intent.putExtra("type1",1);
                        startActivity(intent);
                    }
                });
                musicLookHistoryAdapter.setListAll(yuePuListItemBeanArrayList);
                postRecycler.setAdapter(musicLookHistoryAdapter);
                break;
            case "4":
                initToolBar("关注", true, "", true);
                // Following and fans use one adapter class; its flag click checks type to decide
                // between removing and toggling.
                guanzhuOtherUserAdapter = new GuanzhuOtherUserAdapter(this);
                guanzhuOtherUserAdapter.setListAll(fansBeans);
                postRecycler.setAdapter(guanzhuOtherUserAdapter);
                break;
            case "5":
                initToolBar("我的粉丝", true, "", true);
                guanzhuOtherUserAdapter = new GuanzhuOtherUserAdapter(this);
                guanzhuOtherUserAdapter.setListAll(fansBeans);
                postRecycler.setAdapter(guanzhuOtherUserAdapter);
                break;
            case "8":
                initToolBar("乐谱浏览历史", true, "", true);
                musicLookHistoryAdapter=new MusicLookHistoryAdapter(this, new YuePuItemClickCallback() {
                    @Override
                    public void MusicPlay(YuePuListItemBean yuePuListItemBean, int position) {
                        //播放音乐
                        Intent intent=new Intent(CollectionPostActivity.this,X5WebActivity.class);
                        intent.putExtra("musicurl",yuePuListItemBean.getStaff_url());
                        startActivity(intent);
                    }

                    @Override
                    public void ItemClickDetail(YuePuListItemBean yuePuListItemBean, int position) {
                        //查看乐谱详情
                        Intent intent=new Intent(CollectionPostActivity.this, MusicArraySingleDetailsActivity.class);
                        intent.putExtra("musicId",yuePuListItemBean.getKind_id());
                        intent.putExtra("musicurl",yuePuListItemBean.getStaff_url());
                        intent.putExtra("type1",1);
                        startActivity(intent);
                    }
                });
                musicLookHistoryAdapter.setListAll(yuePuListItemBeanArrayList);
                postRecycler.setAdapter(musicLookHistoryAdapter);
                break;
            case "1":
                initToolBar("帖子", true, "", true);
                // The listener reads linearLayoutManager and smallVideoHelper, which initView
                // assigns on the next line, before any layout or scroll can fire the listener.
                initVideoScrollLinster();
                initView();
                break;

        }

    }

    /**
     * 视频的上下滑动事件监听
     */
    private void initVideoScrollLinster() {
        postRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // A playing position of 9 with a visible range of 3 to 7 counts as off-screen, and
                // a full-size player then shrinks to the small window.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                Debuger.printfLog("firstVisibleItem " + firstVisibleItem + " lastVisibleItem " + lastVisibleItem);
                //大于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("")) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    // Back in view: a small window returns to the row. Off view: a 150 dp square
                    // small window opens, unless the player is already small or full-screen.
                    if (position >= firstVisibleItem && position <= lastVisibleItem) {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    } else if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                        //不可视的时候显示小窗口
                        int size = CommonUtil.dip2px(CollectionPostActivity.this, 150);
                        // The size is converted from dp to pixels for the current screen by
                        // CommonUtil before being passed as both width and height.
                        smallVideoHelper.showSmallVideo(new Point(size, size), true, true);
                    }
                }
            }

        });
    }

    @Override
    protected void initViews() {
        // getData sends the type field, so it relies on initData having already read the type from
        // the intent.
        getData(type);
    }

    /**
     * 获取数据
     *
     */
    private void getData(String type) {
        // getId is called on MyApplication.userBean, so a user must be set. Signing and timestamp
        // parameters are turned off for this request.
        PostRequest post = EasyHttp.post(Api.personalModuleList)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("type", "" + type)
                .sign(false)
                .timeStamp(false);
        post.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                // Errors go only to the base callback, leaving the list and the no-data text as
                // they were.
                super.onError(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");
                    String code = jsonObject.optString("code");
                    // optString turns a numeric code of 200 into "200", so either form passes.
                    // Other codes and JSON errors never reach setViewData.
                    if (code.equals("200")) {
                        setViewData(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 设置数据
     *
     * @param data
     */
    private void setViewData(String data) {
        // Each branch parses only when data is longer than 10 characters. An empty array "[]" (2
        // characters) is therefore skipped without calling Gson, and noData then shows because the
        // list stays empty.
        Gson gson = new Gson();
        switch (type){
            case "1":
                if(!TextUtils.isEmpty(data)&&data.length()>10){
                    List<MineSendsTieZiBean> tieZiBeanList = gson.fromJson(data, new TypeToken<List<MineSendsTieZiBean>>() {
                    }.getType());
                    // New rows are appended, not swapped in, so a second fetch would place its
                    // rows after the existing ones.
                    mineSendsTieZiBeanList.addAll(tieZiBeanList);
                    // Passes the same list the adapter was built with, then notifies so the whole
                    // list rebinds.
                    recyclerBaseAdapter.setListData(mineSendsTieZiBeanList);
                    recyclerBaseAdapter.notifyDataSetChanged();
                }
                break;
            case "2":
                if(!TextUtils.isEmpty(data)&&data.length()>10){
                    List<YuePuListItemBean> yuePuListItemBeans = gson.fromJson(data, new TypeToken<List<YuePuListItemBean>>() {
                    }.getType());
                    // Branches "2", "3" and "8" share one list and adapter type; only the
                    // server-side type differs.
                    yuePuListItemBeanArrayList.addAll(yuePuListItemBeans);
                    musicLookHistoryAdapter.setListAll(yuePuListItemBeanArrayList);
                    musicLookHistoryAdapter.notifyDataSetChanged();
                }
                break;
            case "3":
                if(!TextUtils.isEmpty(data)&&data.length()>10){
                    List<YuePuListItemBean> yuePuListItemBeans = gson.fromJson(data, new TypeToken<List<YuePuListItemBean>>() {
                    }.getType());
                    yuePuListItemBeanArrayList.addAll(yuePuListItemBeans);
                    musicLookHistoryAdapter.setListAll(yuePuListItemBeanArrayList);
                    musicLookHistoryAdapter.notifyDataSetChanged();
                }
                break;
            case "4":
                if(!TextUtils.isEmpty(data)&&data.length()>10){
                    List<FansBean> fansBeanList = gson.fromJson(data, new TypeToken<List<FansBean>>() {
                    }.getType());
                    // Branches "4" and "5" both feed fansBeans; what a flag tap does is decided
                    // later in the adapter by type.
                    fansBeans.addAll(fansBeanList);
                    guanzhuOtherUserAdapter.setListAll(fansBeans);
                    guanzhuOtherUserAdapter.notifyDataSetChanged();
                }
                break;
            case "5":
                if(!TextUtils.isEmpty(data)&&data.length()>10){
                    List<FansBean> fansBeanList = gson.fromJson(data, new TypeToken<List<FansBean>>() {
                    }.getType());
                    fansBeans.addAll(fansBeanList);
                    guanzhuOtherUserAdapter.setListAll(fansBeans);
                    guanzhuOtherUserAdapter.notifyDataSetChanged();
                }
                break;
            case "8":
                if(!TextUtils.isEmpty(data)&&data.length()>10){
                    List<YuePuListItemBean> yuePuListItemBeans = gson.fromJson(data, new TypeToken<List<YuePuListItemBean>>() {
                    }.getType());
                    yuePuListItemBeanArrayList.addAll(yuePuListItemBeans);
                    musicLookHistoryAdapter.setListAll(yuePuListItemBeanArrayList);
                    musicLookHistoryAdapter.notifyDataSetChanged();
                }
                break;

        }
        // A list that is still empty after the reply shows the no-data text. A type without an
        // adapter has no list to show.
        boolean empty = postRecycler.getAdapter() != null && postRecycler.getAdapter().getItemCount() == 0;
        noData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void initView() {

        // Called only for type "1". A linear manager is required here because the scroll listener
        // asks it for the first and last visible positions.
        linearLayoutManager = new LinearLayoutManager(this);
        postRecycler.setLayoutManager(linearLayoutManager); //给RecyclerView对象设置布局管理器
        // The adapter is built around mineSendsTieZiBeanList, the list that setViewData later
        // appends to.
        recyclerBaseAdapter = new RecyclerBaseAdapter(this, mineSendsTieZiBeanList);
        postRecycler.setAdapter(recyclerBaseAdapter);
        // One NormalGSYVideoPlayer is wrapped by the helper, which the adapter uses to play in
        // rows.
        smallVideoHelper = new GSYVideoHelper(this, new NormalGSYVideoPlayer(this));
        //全屏播放的容器
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // These options apply to every row's playback: bars hidden and landscape locked in full
        // screen, caching while playing, and full-screen chosen by video size.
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
                        // The duration and current position are only logged once the source is
                        // ready.
                        Debuger.printfLog("Duration " + smallVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        // When the small window closes while the playing row is outside the last
                        // recorded visible range, the player is released instead of being returned
                        // to a row that is not on screen.
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("")) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的时候
                            if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                //移除当前的视频
                                smallVideoHelper.releaseVideoPlayer();
                            }
                        }
                    }
                });
        // The same builder goes to the helper and to the adapter, so rows start playback with
        // identical options.
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        //recycleView滑动小窗口播放
        recyclerBaseAdapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
    }

    @Override
    public void onBackPressed() {
        // backFromFull returning true means this back press only left full screen, so the activity
        // stays open.
        if (smallVideoHelper != null && smallVideoHelper.backFromFull()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper's own player is released first, then every video the GSY manager still
        // tracks.
        if (smallVideoHelper != null) {
            smallVideoHelper.releaseVideoPlayer();
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * 设置关注
     */
    private void setGuanZhu(FansBean fansBean, int position) {
        // The request sends the current user as id, the tapped user as star_id, and that user's
        // current is_collect value as type, so the server receives the state before the change.
        String guanzhuid = fansBean.getId();
        PostRequest post = EasyHttp.post(Api.findWatching)
                .params("id", "" + MyApplication.userBean.getId())
                .params("star_id", guanzhuid)
                .params("type", fansBean.getIs_collect())
                .sign(false)
                .timeStamp(false);
        post.execute(new ProgressDialogCallBack<String>(null, true, true) {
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
                        // The loop walks indexes backward so a removal cannot shift entries not
                        // yet checked. With 3 entries, i = 3 examines index 2, and removing it
                        // leaves indexes 0 and 1 unchanged for i = 2 and 1.
                        for (int i = fansBeans.size(); i > 0; i--) {
                            if (fansBeans.get(i - 1).getId() == guanzhuid) {
                                fansBeans.remove(i - 1);
                            }
                        }
                        // The list is handed back and notified so removed users disappear from the
                        // screen.
                        guanzhuOtherUserAdapter.setListAll(fansBeans);
                        guanzhuOtherUserAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The request matches setGuanZhu, but on success the matching entries stay in the list and
     * their is_collect flag flips, so the fans list keeps the user with an updated icon.
     */
    private void setGuanZhu1(FansBean fansBean, int position) {
        String guanzhuid = fansBean.getId();
        PostRequest post = EasyHttp.post(Api.findWatching)
                .params("id", "" + MyApplication.userBean.getId())
                .params("star_id", guanzhuid)
                .params("type", fansBean.getIs_collect())
                .sign(false)
                .timeStamp(false);
        post.execute(new ProgressDialogCallBack<String>(null, true, true) {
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
                        for (int i = fansBeans.size(); i > 0; i--) {
                            if (fansBeans.get(i - 1).getId() == guanzhuid) {
                                // "1" becomes "0"; any other value, including "0", becomes "1".
                                if (fansBeans.get(i - 1).getIs_collect().equals("1")) {
                                    fansBeans.get(i - 1).setIs_collect("0");
                                } else {
                                    fansBeans.get(i - 1).setIs_collect("1");
                                }
                            }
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
    /**
     * 关注用户和粉丝列表的adapter
     */
    public class GuanzhuOtherUserAdapter extends HelperRecyclerViewAdapter<FansBean> {

        /**
         * Rows use item_guanzhu_user, which holds the name, avatar and follow-flag views
         * referenced below.
         */
        public GuanzhuOtherUserAdapter(Context context) {
            super(context, R.layout.item_guanzhu_user);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helperHolder, final int position, final FansBean item) {
            // Glide loads the avatar through the application context, so the request is not tied
            // to this activity's lifecycle.
            helperHolder.setText(R.id.item_name, item.getNickname());
            //加载图片
            Glide.with(getApplicationContext())
                    .load(item.getAvatar())
                    .into((ImageView) helperHolder.getView(R.id.item_head));
            // Only the exact string "1" shows the followed icon; every other value shows the
            // follow icon.
            if (item.getIs_collect().equals("1")) {
                //已经关注
                helperHolder.setImageDrawableRes(R.id.item_guanzhu_flag, R.mipmap.yiguanzhu);
            } else {
                //未关注
                helperHolder.setImageDrawableRes(R.id.item_guanzhu_flag, R.mipmap.guanzhu);
            }

            // Tapping anywhere else on the row opens ScrollingActivity with that user's id.
            helperHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CollectionPostActivity.this, ScrollingActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            });
            // In type "4" a tap removes the user through setGuanZhu. In other types, which is "5"
            // here, setGuanZhu1 toggles the flag in place.
            helperHolder.setOnClickListener(R.id.item_guanzhu_flag, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置朋友关注
                    if(type.equals("4")){
                        setGuanZhu(item, position);
                    }else{
                        setGuanZhu1(item, position);
                    }
                }
            });
        }
    }
}
