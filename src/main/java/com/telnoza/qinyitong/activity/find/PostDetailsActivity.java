/*
 * Shows one post, chosen by the "post_id" intent extra, as a list header above a paged list of its
 * comments. It also lets the user like or collect the post, add comments and delete them. initData
 * builds the header, the adapter and the refresh and load-more listener. onStart starts a refresh,
 * which resets paging and calls getData. When getData succeeds it fills the header and then calls
 * getTieziPinglunData for the first comment page. Like, collect, add and delete each post to the
 * server and act only on a "200" code. For a video post, initVideoView sets up the player, whose
 * isPlay, isPause and orientationUtils state the lifecycle, configuration and back-key handlers
 * check.
 */
package com.telnoza.qinyitong.activity.find;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.SeekParameters;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.find.PostDetailsAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.interfaces.puku.PintLunItemDeleteCallback;
import com.telnoza.qinyitong.model.find.selected.TieziDetailBean;
import com.telnoza.qinyitong.model.find.selected.TieziDetailCommentsBean;
import com.telnoza.qinyitong.model.puku.CommentListBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.PictureViewpagerWatch;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class PostDetailsActivity extends BasesActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.to_share)
    ImageView toShare;
    /**
     * Number of comment pages already loaded, where 0 means none. The next request asks for
     * CurrentPage + 1, and loading stops once this reaches totlePage.
     */
    private int CurrentPage = 0;
    /**
     * Starts at 1 so the first getTieziPinglunData call passes its CurrentPage < totlePage check.
     * After each successful page it is replaced by the server's total.
     */
    private int totlePage = 1;
    LinearLayout colletion;
    PostDetailsAdapter mAdapter;
    /**
     * Null until getData has parsed a response. setDianZan and setShouCang read it through
     * getInfo(), so the like and collect taps assume the header has loaded.
     */
    private TieziDetailBean tieziDetailBean;
    /**
     * Holds comments from every page loaded so far. onRefresh clears it, getTieziPinglunData
     * appends to it, and deleteComment removes from it by adapter position.
     */
    private List<CommentListBean> commentListBeanList = new ArrayList<>();

    ImageView userImg,item_comm_collection_img;
    TextView userName,item_comm_collection_num;
    TextView timeFabu;
    TextView yueduNum;
    TextView qingpuAdress;
    TextView title;
    TextView dianzannum;
    TextView jiaoxueAdress;
    TextView pinglun_title;
    ImageView dianzanimg;
    LinearLayout post_detail_dianzan;
    LinearLayout item_comm_content1;
    RecyclerView recyclerView;
    StandardGSYVideoPlayer standardGSYVideoPlayer;
    ImageView imageView;
    /**
     * Set only in onPrepared. onDestroy releases the player, and onConfigurationChanged forwards
     * to it, only while this is true.
     */
    private boolean isPlay;
    /**
     * Set by onPause and cleared by onResume. It keeps rotation handling out of the period when
     * the activity is paused.
     */
    private boolean isPause;
    @BindView(R.id.pager)
    ViewPager viewPager;
    /**
     * Rebuilt on each initVideoView call and kept disabled until the video is prepared. It is
     * released in onDestroy.
     */
    private OrientationUtils orientationUtils;
    private String post_id;

    @BindView(R.id.recycker_post)
    XRecyclerView recyckerPost;
    @BindView(R.id.serch_text)
    EditText pinglunContent;
    @BindView(R.id.pinglun_layout_send)
    Button pinglun_layout_send;

    /**
     * Static, so it is shared by every instance of this activity. For image posts it holds the
     * URLs that feed both the grid adapter and the PictureViewpagerWatch pager. getData clears and
     * refills it on each load.
     */
    public static List<Object> list = new ArrayList<>();
    private static final String OPTION_VIEW = "view";

    /**
     * Static list that getData replaces with the post's img_url list, cast to ArrayList, before
     * copying it into list.
     */
    private static ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * Cover image for a video post: the first img_url entry. initVideoView loads it into the
     * player's thumbnail.
     */
    private String ImgUrl = "";
    /**
     * Video source handed to the player through setUrl. It must be set before initVideoView runs.
     */
    private String videoUrl = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_post_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The comment box sits at the bottom, so the window pans to keep it visible above the
        // keyboard instead of being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Sent as "post_id" in every request this screen makes. A null extra is passed on as is.
        post_id = getIntent().getStringExtra("post_id");
        recyckerPost.setHasFixedSize(true);
        //初始化加载进度条的样式,不需要可以跳过
        recyckerPost.setFootViewText("加载中", "已加载全部数据");
        recyckerPost.setLoadingMoreEnabled(true);
        recyckerPost.setPullRefreshEnabled(true);
        recyckerPost.setRefreshProgressStyle(17);//支持的样式很多，详情请参考ProgressStyle这个枚举类
        recyckerPost.setLoadingMoreProgressStyle(17);//支持的样式很多，详情请参考ProgressStyle这个枚举类
        // Passing the content view as parent with attachToRoot false gives the header correct
        // layout params without adding it there. addHeaderView below puts it inside the list so it
        // scrolls with the comments.
        View view = LayoutInflater.from(mContext).inflate(R.layout.heard_post_details, (ViewGroup) mContext.findViewById(android.R.id.content), false);
        userImg = view.findViewById(R.id.user_img);
        userName = view.findViewById(R.id.user_name);
        timeFabu = view.findViewById(R.id.time_fabu);
        yueduNum = view.findViewById(R.id.yuedu_num);
        title = view.findViewById(R.id.title);
        recyclerView = view.findViewById(R.id.recyclerView);
        standardGSYVideoPlayer = view.findViewById(R.id.detail_player);
        qingpuAdress = view.findViewById(R.id.qingpu_adress);
        dianzannum = view.findViewById(R.id.dianzan_num);
        dianzanimg = view.findViewById(R.id.dianzan_img);
        jiaoxueAdress = view.findViewById(R.id.jiaoxue_adress);
        pinglun_title = view.findViewById(R.id.pinglun_title);
        item_comm_collection_num = view.findViewById(R.id.item_comm_collection_num);
        post_detail_dianzan = view.findViewById(R.id.post_detail_dianzan);
        item_comm_collection_img = view.findViewById(R.id.item_comm_collection_img);
        colletion = view.findViewById(R.id.colletion);
        post_detail_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDianZan();
            }
        });

        colletion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShouCang();
            }
        });
        item_comm_content1 = view.findViewById(R.id.item_comm_content1);
        // The header views found above are kept in fields because getData, setDianZan and
        // setShouCang write to them later.
        recyckerPost.addHeaderView(view);
        //下拉重新请求网络
        recyckerPost.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets paging to page 0 of 1 and empties the list before reloading the detail.
                // getData's success then requests page 1 again, so comments are replaced rather
                // than appended.
                CurrentPage = 0;
                totlePage = 1;
                commentListBeanList.clear();
                getData();
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page. Once every page is loaded, getTieziPinglunData marks the
                // list as having no more instead of sending a request.
                getTieziPinglunData();
            }
        });
        // The adapter reports the tapped comment and its position. deleteComment later uses that
        // position as an index into commentListBeanList, so the two must stay aligned.
        mAdapter = new PostDetailsAdapter(mContext, new PintLunItemDeleteCallback() {
            @Override
            public void itemDeleteClickCallback(CommentListBean commentListBean, int position) {
                deleteComment(commentListBean, position);
            }
        });
        recyckerPost.setAdapter(mAdapter);
    }

    //点赞
    private void setDianZan() {
        // The like state is read before the request: "0" means not yet liked. It is sent as
        // "type", and the success branch toggles from this same captured value.
        String isDianZan = tieziDetailBean.getInfo().getIs_hits();
        EasyHttp.post(Api.findClickhit)
                .params("id", "" + MyApplication.userBean.getId())
                .params("typeid", "" + tieziDetailBean.getInfo().getType())
                .params("post_id", "" + post_id)
                .params("type", "" + isDianZan)
                .sign(false).timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("getOrderList", response);
                            JSONObject object = new JSONObject(response);
                            String code = object.optString("code");
                            if (code.equals("200")) {
                                // Hits must be a decimal integer string. Example: hits "5" with
                                // is_hits "0" becomes is_hits "1", count 6 and the zan1 icon. With
                                // is_hits "1" it becomes "0", count 4 and the zan icon.
                                int dianzan = Integer.parseInt(tieziDetailBean.getInfo().getHits());
                                if (isDianZan.equals("0")) {
                                    tieziDetailBean.getInfo().setIs_hits("1");
                                    dianzan = dianzan + 1;
                                    tieziDetailBean.getInfo().setHits(dianzan + "");
                                    dianzannum.setText(dianzan + "");
                                    dianzanimg.setImageResource(R.mipmap.zan1);
                                } else {
                                    dianzanimg.setImageResource(R.mipmap.zan);
                                    tieziDetailBean.getInfo().setIs_hits("0");
                                    dianzan = dianzan - 1;
                                    dianzannum.setText(dianzan + "");
                                }
                                // The adjusted count is written back to the bean so that a second
                                // tap starts from the new number.
                                tieziDetailBean.getInfo().setHits(dianzan + "");
                                mAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //收藏
    private void setShouCang() {
        // The current collect state is sent as "type". The success branch reads the bean's
        // is_collect again to decide which way to toggle.
        String is_collect = tieziDetailBean.getInfo().getIs_collect();
        EasyHttp.post(Api.findCollect)
                .params("id", "" + MyApplication.userBean.getId())
                .params("typeid", tieziDetailBean.getInfo().getType())
                .params("post_id", "" + post_id)
                .params("type", "" + is_collect)
                .sign(false).timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("getOrderList", response);
                            JSONObject object = new JSONObject(response);
                            String code = object.optString("code");
                            if (code.equals("200")) {
                                // Example: collects "3" with is_collect "1" becomes "0", count 2,
                                // dark text and the collection icon. With is_collect "0" it
                                // becomes "1", count 4, orange #FF9610 text and the star icon.
                                int shouCang = Integer.parseInt(tieziDetailBean.getInfo().getCollects());
                                if (tieziDetailBean.getInfo().getIs_collect().equals("1")) {
                                    tieziDetailBean.getInfo().setIs_collect("0");
                                    item_comm_collection_num.setTextColor(Color.parseColor("#ff20242a"));
                                    item_comm_collection_img.setImageResource(R.mipmap.collection);
                                    shouCang = shouCang - 1;
                                } else {
                                    item_comm_collection_num.setTextColor(Color.parseColor("#FF9610"));
                                    item_comm_collection_img.setImageResource(R.mipmap.star);
                                    tieziDetailBean.getInfo().setIs_collect("1");
                                    shouCang = shouCang + 1;
                                }
                                tieziDetailBean.getInfo().setCollects(shouCang + "");
                                item_comm_collection_num.setText(shouCang + "");
                                mAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a cover ImageView from ImgUrl and hides the inline title and back button. It makes a
     * new OrientationUtils that stays disabled until playback is prepared, then configures the
     * player for videoUrl with name as its title. getData calls it on each successful load of a
     * type "2" post.
     */
    private void initVideoView(String name) {
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(getApplicationContext())
                .load(ImgUrl).into(imageView);

        resolveNormalVideoUI();
        // Extra request data handed to the player through setMapHeadData along with the URL.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        header.put("allowCrossProtocolRedirects", "true");

        //设置旋转
        // A refresh builds the player again; the earlier helper's listener is released first.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        orientationUtils = new OrientationUtils(this, standardGSYVideoPlayer);
        // Rotation stays off until onPrepared turns it on, so the screen can't rotate before there
        // is video to show.
        orientationUtils.setEnable(false);

        //一些属性的设置 （更多参考 详细配置GSYVideoOptionBuilder ）
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setMapHeadData(header)
                .setCacheWithPlay(false)
                .setVideoTitle(name)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Marks that the player has a prepared video, which onDestroy and
                        // onConfigurationChanged check.
                        isPlay = true;
                        // When the ExoPlayer backend is in use, seeks are set to land on the next
                        // sync frame at or after the requested position.
                        if (standardGSYVideoPlayer.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
                            ((Exo2PlayerManager) standardGSYVideoPlayer.getGSYVideoManager().getPlayer()).setSeekParameter(SeekParameters.NEXT_SYNC);
                            Debuger.printfError("***** setSeekParameter **** ");
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        // When leaving fullscreen, the screen orientation is returned to portrait.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the player's lock is on, orientation following is disabled, so the screen
                // won't rotate under a locked player.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Logs only and changes no state.
                Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition
                        + " duration " + duration);
            }
        })
                .build(standardGSYVideoPlayer);

        // Replaces the player's own fullscreen handling. It rotates through orientationUtils
        // first, then opens the window fullscreen player.
        standardGSYVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                standardGSYVideoPlayer.startWindowFullscreen(PostDetailsActivity.this, true, true);
            }
        });
    }

    private void getData() {

        // Loads the post detail. On error it only ends the refresh spinner. On a "200" with
        // non-empty data it parses the bean, fills the header, chooses how to show media by type,
        // and then starts loading comments.
        EasyHttp.post(Api.findPostDetail)
                .params("id", MyApplication.userBean.getId())
                .params("post_id", post_id)
                .sign(false).timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        recyckerPost.refreshComplete();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("response", response);
                            JSONObject object = new JSONObject(response);
                            String data = object.optString("data");
                            String code = object.optString("code");
                            if (code.equals("200")) {
                                if (!TextUtils.isEmpty(data)) {
                                    tieziDetailBean = new GsonUtils<TieziDetailBean>().getBeanEasyData(data, TieziDetailBean.class);
                                    TieziDetailBean.UserInfoBean userInfoBean = tieziDetailBean.getUserInfo();
                                    TieziDetailBean.InfoBean infoBean = tieziDetailBean.getInfo();
                                    Glide.with(mContext.getApplicationContext())
                                            .load(userInfoBean.getAvatar())
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                            .into(userImg);

                                    userName.setText(userInfoBean.getNickname());
                                    timeFabu.setText(infoBean.getCreate_time());
                                    yueduNum.setText(infoBean.getViews());
                                    title.setText(infoBean.getTitle());
                                    // Type "1" is an image post and type "2" is a video post. Any
                                    // other type hides the media area item_comm_content1.
                                    if (infoBean.getType().equals("1")) {
                                        imgUrls = (ArrayList) infoBean.getImg_url();
                                        list.clear();
                                        list.addAll(imgUrls);
                                        // Column count follows the image count. One image gives 1
                                        // column, two give 2, and three or more give 3, so 7
                                        // images fill rows of 3.
                                        int spanCount = imgUrls.size() == 1 ? 1 : imgUrls.size() == 2 ? 2 : 3;
                                        // 一行显示的列数
                                        recyclerView.setLayoutManager(new GridLayoutManager(PostDetailsActivity.this, spanCount));
                                        // More than three images use the single-argument
                                        // ImageAdapter constructor. Up to three also pass this
                                        // activity.
                                        if (PostDetailsActivity.list.size() > 3) {
                                            recyclerView.setAdapter(new PictureViewpagerWatch.ImageAdapter(PostDetailsActivity.list));
                                        } else {
                                            recyclerView.setAdapter(new PictureViewpagerWatch.ImageAdapter(PostDetailsActivity.this, PostDetailsActivity.list));
                                        }
                                        // Gives the same URL list to the full-screen pager so a
                                        // tapped grid image can be browsed there.
                                        PictureViewpagerWatch.getInstance().initVP(PostDetailsActivity.this, PostDetailsActivity.list, viewPager);
                                    } else if (infoBean.getType().equals("2")) {
                                        if (infoBean.getImg_url().size() > 0) {
                                            ImgUrl = "" + infoBean.getImg_url().get(0);
                                            // the cover view only exists once initVideoView has run
                                            if (imageView != null) {
                                                Glide.with(mContext.getApplicationContext())
                                                        .load(ImgUrl).into(imageView);
                                            }

                                        }
                                        videoUrl = infoBean.getVideo_url();
                                        standardGSYVideoPlayer.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                        standardGSYVideoPlayer.getBackButton().setVisibility(View.INVISIBLE);
                                        // Called after videoUrl and ImgUrl are set because the
                                        // builder and the thumbnail read those fields.
                                        initVideoView(infoBean.getTitle());
                                    } else {
                                        item_comm_content1.setVisibility(View.GONE);
                                    }
                                    // Post content arrives as HTML and is rendered as styled text.
                                    qingpuAdress.setText(Html.fromHtml(infoBean.getContent()));
                                    dianzannum.setText(infoBean.getHits());
                                    if (infoBean.getIs_hits().equals("1")) {
                                        dianzanimg.setImageResource(R.mipmap.zan1);
                                    } else {
                                        dianzanimg.setImageResource(R.mipmap.zan);
                                    }

                                    item_comm_collection_num.setText(infoBean.getCollects() + "");
                                    if (infoBean.getIs_collect().equals("1")) {
                                        item_comm_collection_img.setImageResource(R.mipmap.star);
                                        item_comm_collection_num.setTextColor(Color.parseColor("#FF9610"));
                                    } else {
                                        item_comm_collection_img.setImageResource(R.mipmap.collection);
                                        item_comm_collection_num.setTextColor(Color.parseColor("#ff20242a"));
                                    }
                                    // Header reads "全部N条评论" ("all N comments"). For example,
                                    // comments "12" shows 全部12条评论.
                                    pinglun_title.setText("全部" + infoBean.getComments() + "条评论");
                                    // Comment loading is chained here because onRefresh only calls
                                    // getData. This keeps the first page of comments following
                                    // every detail reload.
                                    getTieziPinglunData();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void resolveNormalVideoUI() {
        standardGSYVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        standardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
    }




    private void getTieziPinglunData() {
        // Example: with CurrentPage 0 and totlePage 1, page 1 is requested. Success sets
        // CurrentPage to 1 and totlePage to the server total, say 3. Later loads ask for pages 2
        // and 3, and at 3 of 3 the list is set to no more.
        if (CurrentPage < totlePage) {
            EasyHttp.post(Api.findCommentList)
                    .params("id", MyApplication.userBean.getId())
                    .params("post_id", post_id)
                    .params("page", (CurrentPage + 1) + "")
                    .sign(false).timeStamp(false)
                    .execute(new ProgressDialogCallBack<String>(null, true, true) {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            recyckerPost.refreshComplete();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                Log.e("response", response);
                                JSONObject object = new JSONObject(response);
                                String data = object.optString("data");
                                String code = object.optString("code");
                                if (code.equals("200")) {
                                    // The page counter advances on every "200" response, even when
                                    // data is empty.
                                    CurrentPage++;
                                    if (!TextUtils.isEmpty(data)) {
                                        TieziDetailCommentsBean commentsBean = new GsonUtils<TieziDetailCommentsBean>().getBeanEasyData(data, TieziDetailCommentsBean.class);
                                        // The server's total is used as the page limit that
                                        // CurrentPage is compared with.
                                        totlePage = commentsBean.getTotal();
                                        commentListBeanList.addAll(commentsBean.getComments());
                                        // The adapter receives the whole accumulated list each
                                        // time, not just the new page.
                                        mAdapter.setListAll(commentListBeanList);
                                    }
                                }
                                // Reached after any parsed response, "200" or not, so the spinner
                                // stops either way.
                                recyckerPost.refreshComplete();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            recyckerPost.setNoMore(true);
        }
    }

    /**
     * The switch handles back and send only. A click from any other bound view matches no case and
     * does nothing.
     */
    @OnClick({R.id.back, R.id.pinglun_layout_send, 2131297079})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pinglun_layout_send:
                addComment();
                break;
        }
    }

    //添加回复
    private void addComment() {
        // Appending "" turns the Editable into a String. Only an empty string is rejected, so text
        // made only of spaces is still sent.
        if (TextUtils.isEmpty(pinglunContent.getText() + "")) {
            ToastUtils.showShortToast(PostDetailsActivity.this, "评论内容不能为空！");
            return;
        }
        EasyHttp.post(Api.findPublishCom)
                .params("content", pinglunContent.getText() + "")
                .params("id", MyApplication.userBean.getId() + "")
                .params("post_id", "" + post_id)
                .sign(false).timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("response", response);
                            JSONObject object = new JSONObject(response);
                            String data = object.optString("data");
                            String code = object.optString("code");
                            if (code.equals("200")) {
                                // The input is cleared only after the server accepts the comment,
                                // so a failed send keeps the typed text.
                                pinglunContent.setText("");
                                // Reloads through the onRefresh listener, which fetches the detail
                                // again and refreshes the comment count title and the comment
                                // list.
                                recyckerPost.refresh();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //删除评论
    private void deleteComment(CommentListBean bean, int position) {
        // Deletes one comment on the server. On "200" it removes the entry at position from the
        // local list without fetching the list again.
        EasyHttp.post(Api.findDelComment)
                .params("post_id", post_id)
                .params("id", "" + MyApplication.userBean.getId())
                .params("com_id", "" + bean.getId())
                .sign(false).timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("response", response);
                            JSONObject object = new JSONObject(response);
                            String data = object.optString("data");
                            String code = object.optString("code");
                            if (code.equals("200")) {
                                // Removes by index, so position must still match
                                // commentListBeanList. An index outside the list throws
                                // IndexOutOfBoundsException.
                                commentListBeanList.remove(position);
                                mAdapter.setListAll(commentListBeanList);
                                mAdapter.notifyDataSetChanged();
                                recyckerPost.refreshComplete();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * This is what starts the screen's loading, since initData never calls getData itself. It runs
     * on every start, so coming back to the screen loads the post again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (recyckerPost != null) {
            recyckerPost.setRefreshing(true);
        }
    }


    @Override
    protected void onPause() {
        // Pauses whichever player is showing, the fullscreen one or the inline one, before the
        // activity itself pauses.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume(false);
        super.onResume();
        // Cleared after the player resumes, so onConfigurationChanged reacts again from here on.
        isPause = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only if a video was prepared. The orientation listener is
        // released whenever one was created.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    /**
     * Returns the fullscreen window player while one exists, otherwise the inline player, so the
     * lifecycle calls act on the player on screen.
     */
    private GSYVideoPlayer getCurPlay() {
        if (standardGSYVideoPlayer.getFullWindowPlayer() != null) {
            return standardGSYVideoPlayer.getFullWindowPlayer();
        }
        return standardGSYVideoPlayer;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded only while a video is prepared and the activity is not paused. The
        // two true flags hide the action bar and status bar, matching the fullscreen button.
        if (isPlay && !isPause) {
            standardGSYVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Orientation is returned to portrait before anything else, whether or not the player
            // is in fullscreen.
            orientationUtils.backToProtVideo();
        }
        // When a fullscreen window was open, closing it consumes the back press. Only otherwise
        // does the activity finish.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
