/*
 * Shows a pull-to-refresh list of posts, and the intent's "type" extra picks the toolbar title,
 * the list the server returns and the adapter's mode. A refresh clears mineSendsTieZiBeanList,
 * getData posts the request, and setViewData parses the reply's data array into the list and
 * redraws it, showing the no-data text when it is empty. Row callbacks from the adapter send like,
 * collect and delete requests, and on code "200" patch or remove the list entry at the clicked
 * position. A shared GSYVideoHelper plays videos in the rows. A scroll listener moves the player
 * into a small floating window when its row scrolls out of view and back into the row when it
 * returns.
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
import com.telnoza.qinyitong.activity.find.PostDetailsActivity;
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
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.recyclerview.XRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionPostActivity extends BasesActivity {

    /**
     * Set from the intent in initData. It picks the toolbar title, is sent as the list type, is
     * parsed as an int for the adapter, and decides how a collect reply updates the list.
     */
    private String type = "";
    @BindView(R.id.post_xrecycler)
    XRecyclerView postRecycler;

    //视频播放控制
    GSYVideoHelper smallVideoHelper;
    /**
     * The same option builder is given to the helper and to the adapter, so both share one set of
     * player options.
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Refreshed on every scroll and read again when the small window closes, to tell whether the
     * playing row is still on screen.
     */
    int firstVisibleItem, lastVisibleItem; //视频控制所需要用到的变量
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.video_full_container_collection)
    FrameLayout videoFullContainer;
    /**
     * The one list the adapter draws; every pos passed to a row callback indexes into it.
     */
    private List<MineSendsTieZiBean> mineSendsTieZiBeanList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    MyCollectionAdapter myCollectionAdapter;

    /**
     * Puts the list into its refreshing state on each start. onRefresh is the only caller of
     * getData, and the null check covers a start before the recycler field is set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (postRecycler != null) {
            postRecycler.setRefreshing(true);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collection1;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Assigns the recycler from the layout here, so initView below has it.
        postRecycler = findViewById(R.id.post_xrecycler);
        // The caller must pass a "type" extra, because equals is called on it at once and initView
        // parses it with Integer.parseInt.
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            initToolBar("帖子", true, "", true);
        } else if (type.equals("6")) {
            initToolBar("收藏帖子", true, "", true);
        }

        initView();
    }

    /**
     * Posts the user id and the list type to personalModuleList without a signature or timestamp.
     * Both the success path and the error path redraw the list and end the pull-to-refresh. A body
     * that cannot be parsed as JSON reaches only the catch.
     */
    private void getData(String type) {
        PostRequest postRequest = EasyHttp.post(Api.personalModuleList)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("type", "" + type)
                .sign(false)
                .timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // The refresh indicator is ended on failure as well, so the list does not stay
                // stuck in the refreshing state. The list that onRefresh cleared is drawn, so no
                // stale row is left to index it.
                setViewData("");
                postRecycler.refreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("response", response);
                    JSONObject mObject = new JSONObject(response);
                    String code = mObject.optString("code");
                    // optString returns "" for a missing key, so a reply without code or data
                    // draws an empty list instead of throwing.
                    String data = mObject.optString("data");
                    // Only code "200" fills the list. Any other code draws the cleared list and
                    // still ends the refresh.
                    setViewData(code.equals("200") ? data : "");
                    postRecycler.refreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends parsed rows to the list rather than replacing them, so the caller clears the list
     * first, as onRefresh does. The data string must be a JSON array of posts for Gson to map it
     * to MineSendsTieZiBean items.
     */
    private void setViewData(String data) {
        Gson gson = new Gson();
        // Payloads of 10 characters or fewer are treated as empty and add no rows. For example,
        // "[]" has length 2 and "null" has length 4.
        if (!TextUtils.isEmpty(data) && data.length() > 10) {
            Type type = new TypeToken<List<MineSendsTieZiBean>>() {
            }.getType();
            List<MineSendsTieZiBean> beanList = gson.fromJson(data, type);
            mineSendsTieZiBeanList.addAll(beanList);
        }
        // The list is shown also when empty, so a refresh that found nothing clears the rows
        // and shows the no-data text.
        myCollectionAdapter.setListAll(mineSendsTieZiBeanList);
        myCollectionAdapter.notifyDataSetChanged();
        noData.setVisibility(mineSendsTieZiBeanList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up pull-to-refresh, the scroll listener, the layout manager, the video helper and its
     * options, and the adapter. The adapter gets the row callbacks, the same helper and builder,
     * and the list type as an int.
     */
    private void initView() {
        postRecycler.setPullRefreshEnabled(true);
        postRecycler.setLoadingMoreEnabled(true);
        postRecycler.setRefreshProgressStyle(17);
        postRecycler.setLoadingMoreProgressStyle(17);
        postRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // The list is cleared before the request is sent. The adapter is notified once
                // the reply, or the failure, arrives.
                mineSendsTieZiBeanList.clear();
                getData(type);
            }

            @Override
            public void onLoadMore() {
            }
        });
        initVideoScrollLinster();
        // The scroll listener reads this layout manager to find the visible rows. It is set before
        // any scroll can happen.
        linearLayoutManager = new LinearLayoutManager(this);
        postRecycler.setLayoutManager(linearLayoutManager);
        // One player instance is shared by all rows through the helper, and full-screen playback
        // is drawn into videoFullContainer.
        smallVideoHelper = new GSYVideoHelper(this, new NormalGSYVideoPlayer(this));
        smallVideoHelper.setFullViewContainer(videoFullContainer);

        //配置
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
                        Debuger.printfLog("Duration " + smallVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        // When the small window is closed while the playing row is out of view,
                        // the player is released and the rows redrawn. For example, if the row at
                        // position 8 is playing while rows 2 to 5 are visible, the player is
                        // released.
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("")) {
                            //大于0说明有播放,//对应的播放列表TAG
                            int playPosition = smallVideoHelper.getPlayPosition();
                            if (playPosition < firstVisibleItem || playPosition > lastVisibleItem) {
                                smallVideoHelper.releaseVideoPlayer();
                                myCollectionAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                });

        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        // Row callbacks route into this activity: the like callback goes to setDianZan, the second
        // callback sends a delete request, the collect callback goes to setShouCang, and the other
        // two open screens.
        myCollectionAdapter = new MyCollectionAdapter(this, new MyCollection() {
            @Override
            public void dianZanCallback(MineSendsTieZiBean homePostBean, int pos) {
                setDianZan(homePostBean, pos);
            }

            @Override
            public void guanZhuCallback(MineSendsTieZiBean homePostBean, int pos) {
                setDelPost(homePostBean, pos);
            }

            @Override
            public void shouCangCallback(MineSendsTieZiBean homePostBean, int pos) {
                setShouCang(homePostBean, pos);
            }

            @Override
            public void detailCallback(MineSendsTieZiBean homePostBean, int pos) {
                // The small window is put back into its row and playback paused before the detail
                // screen opens, so the video does not keep playing behind it.
                smallVideoHelper.smallVideoToNormal();
                smallVideoHelper.getGsyVideoPlayer().onVideoPause();
                myCollectionAdapter.notifyDataSetChanged();

                startActivity(new Intent(mContext, PostDetailsActivity.class)
                        .putExtra("post_id", homePostBean.getId())
                );
            }

            @Override
            public void pictureCallback(MineSendsTieZiBean homePostBean, int pos) {
                // The cast needs getImg_url to return an ArrayList, the type that
                // putStringArrayListExtra takes.
                ArrayList<String> picUrls = (ArrayList<String>) homePostBean.getImg_url();
                startActivity(new Intent(mContext, NetPicYuLanSelectorActivty.class)
                        .putStringArrayListExtra("picUrls", picUrls));
            }
        }, smallVideoHelper, gsySmallVideoHelperBuilder, Integer.parseInt(type));
        postRecycler.setAdapter(myCollectionAdapter);
    }

    /**
     * Sends the post's current is_hits value as type. On code "200" it flips the flag and moves
     * the hits count by one. For example, is_hits "0" with hits "4" becomes "1" and "5", and any
     * other is_hits value becomes "0" with hits "3". getHits must be an integer string for
     * parseInt.
     */
    private void setDianZan(MineSendsTieZiBean homePostBean, int pos) {
        // This local type is the like state and hides the activity's list-type field inside this
        // method.
        String type = homePostBean.getIs_hits();
        PostRequest postRequest = EasyHttp.post(Api.findClickhit)
                .params("id", "" + MyApplication.userBean.getId())
                .params("typeid", "" + homePostBean.getType())
                .params("post_id", "" + homePostBean.getId())
                .params("type", "" + type)
                .sign(false)
                .timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("getOrderList", response);
                    JSONObject mObject = new JSONObject(response);
                    String code = mObject.optString("code");
                    if (code.equals("200")) {
                        int ints = Integer.parseInt(homePostBean.getHits());
                        if (type.equals("0")) {
                            mineSendsTieZiBeanList.get(pos).setIs_hits("1");
                            mineSendsTieZiBeanList.get(pos).setHits("" + (ints + 1));
                        } else {
                            mineSendsTieZiBeanList.get(pos).setIs_hits("0");
                            mineSendsTieZiBeanList.get(pos).setHits("" + (ints - 1));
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
     * Sends the post's current is_collect value. On code "200", list type "1" flips is_collect and
     * moves collects by one as setDianZan does for hits, and list type "6" removes the row. Other
     * list types only redraw the list.
     */
    private void setShouCang(MineSendsTieZiBean homePostBean, int pos) {
        String type = homePostBean.getIs_collect();
        PostRequest postRequest = EasyHttp.post(Api.findCollect)
                .params("id", "" + MyApplication.userBean.getId())
                .params("typeid", homePostBean.getType())
                .params("post_id", "" + homePostBean.getId())
                .params("type", "" + type)
                .sign(false)
                .timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("getOrderList", response);
                    JSONObject mObject = new JSONObject(response);
                    String code = mObject.optString("code");
                    if (code.equals("200")) {
                        int ints = Integer.parseInt(homePostBean.getCollects());
                        // MyCollectionPostActivity.this.type reads the list-type field past the
                        // local collect state of the same name.
                        if (MyCollectionPostActivity.this.type.equals("1")) {
                            if (type.equals("0")) {
                                mineSendsTieZiBeanList.get(pos).setIs_collect("1");
                                mineSendsTieZiBeanList.get(pos).setCollects("" + (ints + 1));
                            } else {
                                mineSendsTieZiBeanList.get(pos).setIs_collect("0");
                                mineSendsTieZiBeanList.get(pos).setCollects("" + (ints - 1));
                            }
                        } else if (MyCollectionPostActivity.this.type.equals("6")) {
                            // Removal is by position, so pos must still point at the clicked row
                            // when the reply arrives.
                            mineSendsTieZiBeanList.remove(pos);
                            myCollectionAdapter.setListAll(mineSendsTieZiBeanList);
                        }
                        myCollectionAdapter.notifyDataSetChanged();
                        noData.setVisibility(mineSendsTieZiBeanList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes the post on the server. On code "200" it removes the row at pos, redraws the list,
     * and shows the no-data text if nothing is left.
     */
    private void setDelPost(MineSendsTieZiBean homePostBean, int pos) {
        PostRequest postRequest = EasyHttp.post(Api.findDelPost)
                .params("id", "" + MyApplication.userBean.getId())
                .params("post_id", "" + homePostBean.getId())
                .sign(false)
                .timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("getOrderList", response);
                    JSONObject mObject = new JSONObject(response);
                    String code = mObject.optString("code");
                    if (code.equals("200")) {
                        mineSendsTieZiBeanList.remove(pos);
                        myCollectionAdapter.setListAll(mineSendsTieZiBeanList);
                        myCollectionAdapter.notifyDataSetChanged();
                        noData.setVisibility(mineSendsTieZiBeanList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On each scroll it records the visible range and checks the row that is playing in this list.
     * If that row is back in view, a small window returns to the row. If it is out of view and the
     * player is neither small nor full screen, a 150 dp square small window opens. For example, if
     * position 3 is playing and rows 5 to 9 are visible, the small window opens.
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
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                Debuger.printfLog("firstVisibleItem " + firstVisibleItem + " lastVisibleItem " + lastVisibleItem);
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("")) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    if (position >= firstVisibleItem && position <= lastVisibleItem) {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    } else {
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            //窗口大小
                            int size = CommonUtil.dip2px(MyCollectionPostActivity.this, 150);
                            smallVideoHelper.showSmallVideo(new Point(size, size), true, true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the helper reports that back left full screen, the activity stays open. Otherwise
        // back closes it as usual.
        if (smallVideoHelper.backFromFull()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper's player and then every video the manager holds, so no playback
        // outlives the activity.
        smallVideoHelper.releaseVideoPlayer();
        GSYVideoManager.releaseAllVideos();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the activity is not in the foreground. onResume below resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }
}
