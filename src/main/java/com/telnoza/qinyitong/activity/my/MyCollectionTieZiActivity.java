/*
 * Shows the current user's collected posts in a pull-to-refresh list whose rows can play video.
 * The list is filled by a server request through the refresh listener. Each refresh clears the row
 * list, posts the type read from the intent, and appends the parsed reply. One GSYVideoHelper and
 * its option builder are shared with the adapter, so every row plays through the same player.
 * Scrolling a playing row out of view moves it into a floating small window, and scrolling it back
 * restores it. Lifecycle callbacks pause, resume and release the shared video manager.
 */
package com.telnoza.qinyitong.activity.my;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.NetPicYuLanSelectorActivty;
import com.telnoza.qinyitong.adapter.my.MyCollectionAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.interfaces.my.MyCollection;
import com.telnoza.qinyitong.model.personal.MineSendsTieZiBean;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我收藏的帖子页面
 */
public class MyCollectionTieZiActivity extends BasesActivity {
    /**
     * Bound by the generated binding and looked up again in initData; every later call in this
     * class uses it.
     */
    @BindView(R.id.post_xrecycler)
    XRecyclerView postRecycler;
    MyCollectionAdapter myCollectionAdapter;

    /**
     * Single player helper passed to the adapter; the scroll listener and the small-window
     * callback read its play position to decide when to float or release the video.
     */
    GSYVideoHelper smallVideoHelper;

    /**
     * Option set applied to videos started through the helper; the same instance is also handed to
     * the adapter.
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Adapter positions of the first and last visible rows, refreshed on every scroll. The layout
     * manager returns -1 when no row is visible. The small-window callback also reads them.
     */
    int firstVisibleItem, lastVisibleItem;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.video_full_container_collection)
    FrameLayout videoFullContainer;
    /**
     * Filled from the "type" intent extra. If the extra is missing this is null, and the request
     * then sends the text "null" because "" + null gives "null".
     */
    private String type = "";
    /**
     * Accumulates parsed rows across replies. onRefresh clears it first, so a refresh replaces the
     * rows instead of appending to the old ones.
     */
    private List<MineSendsTieZiBean> mineSendsTieZiBeanList = new ArrayList<>();

    @BindView(R.id.no_data)
    TextView noData;

    @Override
    protected void initViews() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collection1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        postRecycler = findViewById(R.id.post_xrecycler);
        // Read before initView installs the refresh listener, which passes this field to getData
        // on each refresh.
        type = getIntent().getStringExtra("type");
        initToolBar("帖子", true, "", true);
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (postRecycler != null) {
            // Each return to the foreground puts the list into its refreshing state. getData is
            // reached only through the listener's onRefresh, set in initView.
            postRecycler.setRefreshing(true);
        }
    }

    /**
     * Loads the collected posts for the current user and this type. Only a "200" code reaches
     * setViewData. Any other code, or a body that is not JSON, leaves the rows unchanged; a failed
     * request or a JSON reply ends the refresh.
     */
    private void getData(String type) {
        // The user id is sent as text built from the logged-in user bean, so that bean must
        // already be set when a refresh runs.
        EasyHttp.post(Api.personalModuleList)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("type", "" + type)
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        postRecycler.refreshComplete();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("response",response);
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");
                            if (jsonObject.optString("code").equals("200")) {
                                setViewData(data);
                            }
                            postRecycler.refreshComplete();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Parses the "data" text as a JSON array of posts, appends the posts to the shared list and
     * rebinds the adapter to the whole list.
     */
    private void setViewData(String response) {
        Gson gson = new Gson();
        //判断response不为空
        if (!TextUtils.isEmpty(response)&&response.length()>10) {
            List<MineSendsTieZiBean> mineSendsTieZiBeans = gson.fromJson(response, new TypeToken<List<MineSendsTieZiBean>>() {
            }.getType());
            mineSendsTieZiBeanList.addAll(mineSendsTieZiBeans);
        }
        // The list is shown also when empty, so a refresh that found nothing clears the rows
        // and shows the no-data text.
        myCollectionAdapter.setListAll(mineSendsTieZiBeanList);
        myCollectionAdapter.notifyDataSetChanged();
        noData.setVisibility(mineSendsTieZiBeanList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        // Both pull-to-refresh and load-more are switched on, but only onRefresh fetches data.
        postRecycler.setPullRefreshEnabled(true);
        postRecycler.setLoadingMoreEnabled(true);
        postRecycler.setRefreshProgressStyle(17);
        postRecycler.setLoadingMoreProgressStyle(17);
        postRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request is what makes setViewData's addAll act as a replace
                // for this refresh.
                mineSendsTieZiBeanList.clear();
                getData(type);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The scroll listener is added before the layout manager is set. It reads
        // linearLayoutManager only when a scroll happens, by which point the field is assigned.
        initVideoScrollLinster();
        linearLayoutManager = new LinearLayoutManager(this);
        postRecycler.setLayoutManager(linearLayoutManager);
        //创建helper
        smallVideoHelper = new GSYVideoHelper(this, new NormalGSYVideoPlayer(this));
        //配置视频容器
        smallVideoHelper.setFullViewContainer(videoFullContainer);

        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // Playback options: hide the action and status bars, lock full screen in landscape, cache
        // while playing, and choose full screen by video size, with an animation.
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
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("")) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                                // Rebinds the rows once the player is released, so no row stays
                                // attached to it.
                                myCollectionAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        // The adapter receives the shared helper and builder so it can start row videos. Of the
        // row callbacks, only the picture tap does anything here.
        myCollectionAdapter = new MyCollectionAdapter(this,new MyCollection(){

            @Override
            public void guanZhuCallback(MineSendsTieZiBean mineSendsTieZiBean, int position) {

            }

            @Override
            public void pictureCallback(MineSendsTieZiBean mineSendsTieZiBean, int position) {
                // The cast requires getImg_url to return an ArrayList, because
                // putStringArrayListExtra takes that type; any other List implementation would
                // throw ClassCastException.
                ArrayList<String> picUrls = (ArrayList<String>) mineSendsTieZiBean.getImg_url();
                startActivity(new Intent(mContext, NetPicYuLanSelectorActivty.class).
                        putStringArrayListExtra("picUrls", picUrls));
            }

            @Override
            public void shouCangCallback(MineSendsTieZiBean mineSendsTieZiBean, int position) {

            }

            @Override
            public void dianZanCallback(MineSendsTieZiBean mineSendsTieZiBean, int position) {

            }

            @Override
            public void detailCallback(MineSendsTieZiBean mineSendsTieZiBean, int position) {

            }
        }, smallVideoHelper, gsySmallVideoHelperBuilder, 0);
        postRecycler.setAdapter(myCollectionAdapter);
    }

    /**
     * 滚动可视
     */
    private void initVideoScrollLinster() {
        postRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stores the visible range for both this listener and onQuitSmallWidget.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                Debuger.printfLog("firstVisibleItem " + firstVisibleItem + " lastVisibleItem " + lastVisibleItem);
                //大于0说明有播放
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("")) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //不可视的是时候
                    if (position < firstVisibleItem || position > lastVisibleItem) {
                        // Shrinks the video only if it is neither already small nor full screen,
                        // so repeated scroll events do not open a second small window.
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            //如果滑出去了上面和下面就是否，和今日头条一样
                            int size = CommonUtil.dip2px(MyCollectionTieZiActivity.this, 150);
                            smallVideoHelper.showSmallVideo(new Point(size, size), true, true);
                        }
                    } else {
                        // When the playing row scrolls back into view, the floating window returns
                        // to the row.
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (smallVideoHelper.backFromFull()) {
            return;
        }
        super.onBackPressed();
    }

    //释放所有
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases this helper's player and then every video held by the global GSYVideoManager.
        smallVideoHelper.releaseVideoPlayer();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video manager together with the activity; onResume resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }
}
