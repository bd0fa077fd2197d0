/*
 * Shows one tab of a community feed as a pull-to-refresh list with inline video. Type "0" loads
 * the followed-users feed into CommunityGuanzhuAdapter, and any other type loads that module's
 * posts into CommunityXiuChangAdapter. The refresh listener is the only caller of getData; its
 * reply is parsed with Gson and handed to the adapter, or the no_data text is shown instead.
 * Adapter callbacks send like, collect and follow requests and, on a "200" code, change the
 * affected beans in place and redraw. One GSYVideoHelper is shared by the adapter, the scroll
 * listener and the lifecycle methods, and it moves a playing video to a small window when its row
 * scrolls out of view.
 */
package com.telnoza.qinyitong.fragment.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.NetPicYuLanSelectorActivty;
import com.telnoza.qinyitong.activity.find.DevelopmentActivity;
import com.telnoza.qinyitong.activity.find.PostDetailsActivity;
import com.telnoza.qinyitong.adapter.find.shequ.CommunityGuanzhuAdapter;
import com.telnoza.qinyitong.adapter.find.shequ.CommunityXiuChangAdapter;
import com.telnoza.qinyitong.base.BaseFragment;
import com.telnoza.qinyitong.interfaces.find.GuanZhuCallback;
import com.telnoza.qinyitong.interfaces.find.SheQuCallback;
import com.telnoza.qinyitong.model.find.shequ.GuanzhuBean;
import com.telnoza.qinyitong.model.find.shequ.XiuChangBean;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type comes as an argument, so the system can make the fragment again; the full-screen
 * container comes through the constructor only, so a fragment the system made again has none.
 */
@SuppressLint("ValidFragment")
public class CommunityItemFragment extends BaseFragment{
    /**
     * onCreateView also assigns this and noData with findViewById, so both are set without
     * depending on the binding annotation.
     */
    @BindView(R.id.assemble_xrecycler)
    XRecyclerView assembleXrecycler;
    private int page;
    /**
     * Kept as a decimal string and compared with "0" throughout: "0" picks the follow feed, its
     * endpoint and its adapter; any other value is a module id.
     */
    private String type;
    @BindView(R.id.no_data)
    TextView noData;
    /**
     * Only the adapter that matches type is created, in initview3 or initView2; the other stays
     * null for the life of the fragment.
     */
    CommunityGuanzhuAdapter communityGuanzhuAdapter;
    CommunityXiuChangAdapter communityXiuChangAdapter;
    private ImageView jiahao;
    LinearLayoutManager linearLayoutManager;
    /**
     * Built in initSmallVideoView and passed to the adapter; the detail callbacks, the scroll
     * listener, onFragmentPause, onDestroy and OnActivityKeyDown all use this same instance.
     */
    GSYVideoHelper smallVideoHelper;
    /**
     * Updated on every scroll event and read by onQuitSmallWidget to decide whether the playing
     * row is still on screen; both are 0 until the first scroll.
     */
    int firstVisibleItem, lastVisibleItem;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    FrameLayout videoFullContainer;
    /**
     * assembleData is replaced by each type "0" load and pruned by setGuanZhu. assembleDataX is
     * cleared by onRefresh and then appended to, so it holds only the latest load.
     */
    List<GuanzhuBean> assembleData = new ArrayList<>();
    List<XiuChangBean> assembleDataX = new ArrayList<>();

    public CommunityItemFragment() {
    }

    /**
     * The int is stored twice: as a string in the field for immediate use, and in the arguments so
     * onCreate can restore it.
     */
    public CommunityItemFragment(int type, FrameLayout videoFullContainer) {
        this.type = type+"";
        this.videoFullContainer = videoFullContainer;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take precedence over whatever the constructor set, so a recreated fragment
        // gets its type back; for example, an argument of 3 becomes "3". Without arguments, type
        // stays as it was, which is null for the no-argument constructor.
        if (getArguments() != null) type = getArguments().getInt("type") + "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_community_item, null);
        assembleXrecycler = view.findViewById(R.id.assemble_xrecycler);
        noData = view.findViewById(R.id.no_data);
        jiahao = view.findViewById(R.id.jiahao);
        // initView reads type, which onCreate has already filled in, to choose the layout, adapter
        // and video setup.
        initView();
        onClick();
        return view;
    }

    private void onClick() {
        // The jiahao view is hidden on the type "0" tab; on a module tab it writes a post to that
        // module.
        if (type.equals("0")) {
            jiahao.setVisibility(View.GONE);
        }
        // The post screen receives this tab's type as a string plus a fixed "Type2" of 1.
        jiahao.setOnClickListener(v -> startActivity(new Intent(getActivity(), DevelopmentActivity.class)
                .putExtra("type", type).putExtra("Type2", 1)));
    }

    private void initView() {
        // The footer texts are the loading label and the "no more data" label shown under the
        // list.
        assembleXrecycler.setHasFixedSize(true);
        assembleXrecycler.setLoadingMoreEnabled(true);
        assembleXrecycler.setFootViewText("加载中","暂无更多数据");
        assembleXrecycler.setRefreshProgressStyle(2);
        assembleXrecycler.setLoadingMoreProgressStyle(2);
        // This listener is the only caller of getData, so data reaches the list only through a
        // refresh.
        assembleXrecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both lists are cleared whichever type is shown, so the append in getData's
                // module branch starts from empty.
                assembleData.clear();
                assembleDataX.clear();
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Load-more ends at once without a request; each refresh fetches the whole list in
                // one call.
                assembleXrecycler.loadMoreComplete();
            }
        });

        // In both branches the adapter setup runs first because it creates linearLayoutManager and
        // smallVideoHelper, which the scroll listener reads on every scroll.
        if (type.equals("0")) {
            initview3();
            initVideoScrollLinster();
        }else {
            initView2();
            initVideoScrollLinster();
        }
    }

    /**
     * Brings a small-window video back into its row and pauses it, then redraws. Position 0
     * selects the follow adapter and any other position selects the module adapter, so the caller
     * must pass a position that matches this fragment's type, because only that adapter exists.
     */
    public void onFragmentPause(int position) {
        smallVideoHelper.smallVideoToNormal();
        smallVideoHelper.getGsyVideoPlayer().onVideoPause();
        if (position != 0) {
            communityXiuChangAdapter.notifyDataSetChanged();
        }else {
            communityGuanzhuAdapter.notifyDataSetChanged();
        }
    }

    private void initview3() {

        // Kept in a field because the scroll listener asks it for the first and last visible
        // positions.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        assembleXrecycler.setLayoutManager(linearLayoutManager);

        // Must run before the adapter is constructed: the adapter receives smallVideoHelper and
        // gsySmallVideoHelperBuilder as they are at this moment, and both are null before this
        // call.
        initSmallVideoView();
        communityGuanzhuAdapter = new CommunityGuanzhuAdapter(getActivity(), new GuanZhuCallback() {
            @Override
            public void dianZanCallback(GuanzhuBean guanzhuBean, int position) {
                setDianZan(guanzhuBean,position);
            }

            @Override
            public void guanZhuCallback(GuanzhuBean guanzhuBean,int position) {
                setGuanZhu(guanzhuBean,position);
            }

            @Override
            public void shouCangCallback(GuanzhuBean guanzhuBean,int position) {
                setShouCang(guanzhuBean,position);
            }

            @Override
            public void detailCallback(GuanzhuBean guanzhuBean,int position) {
                // The video is pulled back from the small window and paused, and the rows are
                // redrawn, before the detail screen opens, so playback does not continue behind
                // it.
                smallVideoHelper.smallVideoToNormal();
                smallVideoHelper.getGsyVideoPlayer().onVideoPause();
                communityGuanzhuAdapter.notifyDataSetChanged();
                getActivity().startActivity(new Intent(getActivity(), PostDetailsActivity.class)
                        .putExtra("post_id", guanzhuBean.getPostStar().getId())
                );
            }

            @Override
            public void pictureCallback(GuanzhuBean guanzhuBean,int position) {
                // The cast requires the bean's image list to be an ArrayList at run time, which
                // Gson's default for a List field provides.
                ArrayList<String> stringArrayListExtra = (ArrayList<String>) guanzhuBean.getPostStar().getImg_url();
                startActivity(new Intent(getActivity(), NetPicYuLanSelectorActivty.class)
                        .putStringArrayListExtra("picUrls", stringArrayListExtra)
                );
            }

        },smallVideoHelper,gsySmallVideoHelperBuilder);
        assembleXrecycler.setAdapter(communityGuanzhuAdapter);
    }

    private void getData() {
        String url1;
        // The follow tab and the module tabs post to different endpoints but send the same two
        // parameters.
        if (TextUtils.equals(type+"","0")) {
            url1 = Api.listShowAttention;
        }else {
            url1 = Api.listShow;
        }
        // Requests go out with signing and timestamps turned off and carry the current user's id
        // and this tab's type.
        PostRequest request = EasyHttp.post(url1)
                .params("id", "" + MyApplication.userBean.getId())
                .params("type", type + "")
                .sign(false)
                .timeStamp(false);
        request.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Ending the refresh here stops the pull-to-refresh spinner after a network or
                // server error.
                assembleXrecycler.refreshComplete();
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("getOrderList", s);
                    JSONObject jsonObject = new JSONObject(s);
                    String result = jsonObject.optString("data");
                    // Replies with any code other than "200" only end the refresh.
                    if (jsonObject.optString("code").equals("200")) {
                        // Only an absent, empty or null "data" value counts as no data. A JSON
                        // array "[]" is not empty text, so it takes the parse path and shows an
                        // empty list instead of the no_data view.
                        if (!TextUtils.isEmpty(result) && !jsonObject.isNull("data")) {
                            assembleXrecycler.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            if (type.equals("0")){
                                List<GuanzhuBean> assembleDataz = new ArrayList<>();
                                // The field is replaced by the parsed list rather than appended
                                // to; the empty local list adds no items. The adapter is handed
                                // this same list object, which setGuanZhu later edits in place.
                                assembleData = gson.fromJson(result, new TypeToken<List<GuanzhuBean>>() {
                                }.getType());
                                assembleData.addAll(assembleDataz);
                                communityGuanzhuAdapter.setListAll(assembleData);
                                assembleXrecycler.refreshComplete();
                                assembleXrecycler.loadMoreComplete();
                            }else {
                                // This local list shadows the follow-feed field by name; its items
                                // are appended to assembleDataX, which onRefresh has just cleared.
                                List<XiuChangBean> assembleData = gson.fromJson(result, new TypeToken<List<XiuChangBean>>() {}.getType());
                                assembleDataX.addAll(assembleData);
                                communityXiuChangAdapter.setListAll(assembleDataX);
                                assembleXrecycler.refreshComplete();
                                assembleXrecycler.loadMoreComplete();


                            }
                        } else {
                            // The list is hidden and the no_data text shown in its place; the
                            // refresh ends and further loading is marked as finished.
                            assembleXrecycler.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            assembleXrecycler.refreshComplete();
                            assembleXrecycler.setNoMore(true);
                        }
                    } else {
                        assembleXrecycler.refreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the post's current is_hits value as "type" along with a fixed typeid of 5. The local
     * copy of that value chooses the toggle direction when the reply arrives, even if the bean has
     * changed since.
     */
    private void setDianZan(GuanzhuBean guanzhuBean,int position) {
        String isDianZan = guanzhuBean.getPostStar().getIs_hits();
        PostRequest request = EasyHttp.post(Api.findClickhit)
                .params("id", "" + MyApplication.userBean.getId())
                .params("typeid", 5 + "")
                .params("post_id", "" + guanzhuBean.getPostStar().getId())
                .params("type", "" + isDianZan)
                .sign(false)
                .timeStamp(false);
        request.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("getOrderList", s);
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("code").equals("200")) {
                        // The count is read from the bean that was tapped and the result written
                        // back to it, so a refresh between the tap and the reply changes no other
                        // row. For example, hits "12" with is_hits "0" becomes is_hits "1" and
                        // hits "13".
                        int hits = Integer.parseInt(guanzhuBean.getPostStar().getHits());
                        if (isDianZan.equals("0")) {
                            guanzhuBean.getPostStar().setIs_hits("1");
                            guanzhuBean.getPostStar().setHits((hits+1)+"");
                        } else {
                            guanzhuBean.getPostStar().setIs_hits("0");
                            guanzhuBean.getPostStar().setHits((hits-1)+"");
                        }
                        communityGuanzhuAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request-and-toggle pattern as setDianZan, sent to the collect endpoint, using
     * is_collect and the collects count.
     */
    private void setShouCang(GuanzhuBean guanzhuBean,int position) {
        String isShouCang = guanzhuBean.getPostStar().getIs_collect();
        PostRequest request = EasyHttp.post(Api.findCollect)
                .params("id", "" + MyApplication.userBean.getId())
                .params("typeid", 5 + "")
                .params("post_id", "" + guanzhuBean.getPostStar().getId())
                .params("type", "" + isShouCang)
                .sign(false)
                .timeStamp(false);
        request.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("getOrderList", s);
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("code").equals("200")) {
                        // The toggle works the same way as for likes: "0" goes to "1" and adds one;
                        // anything else goes to "0" and subtracts one.
                        int collects = Integer.parseInt(guanzhuBean.getPostStar().getCollects());
                        if (isShouCang.equals("0")) {
                            guanzhuBean.getPostStar().setIs_collect("1");
                            guanzhuBean.getPostStar().setCollects((collects+1)+"");
                        } else {
                            guanzhuBean.getPostStar().setIs_collect("0");
                            guanzhuBean.getPostStar().setCollects((collects-1)+"");
                        }
                        communityGuanzhuAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Always sends "type" 1 for the author of the tapped post. On success, every post by that
     * author leaves the follow feed, because the feed lists only followed users.
     */
    private void setGuanZhu(GuanzhuBean guanzhuBean,int position) {

        String beWathcId = guanzhuBean.getUserinfo().getId();
        PostRequest request = EasyHttp.post(Api.findWatching)
                .params("id", "" + MyApplication.userBean.getId())
                .params("star_id", beWathcId)
                .params("type", 1 + "")
                .sign(false)
                .timeStamp(false);
        request.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("getOrderList", s);
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("code").equals("200")) {
                        // Walks backward so that a removal never shifts an index still to be
                        // visited. For example, authors A, B, A with A removed: i=3 removes index
                        // 2, i=2 keeps B, i=1 removes index 0, leaving [B].
                        for (int i = assembleData.size(); i > 0; i--) {
                            if (TextUtils.equals(assembleData.get(i - 1).getUserinfo().getId(), beWathcId)) {
                                assembleData.remove(i - 1);
                            }
                        }
                        communityGuanzhuAdapter.setListAll(assembleData);
                        communityGuanzhuAdapter.notifyDataSetChanged();
                        // Calling refreshComplete here stops the refresh indicator if one is
                        // showing.
                        assembleXrecycler.refreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Like setDianZan, but typeid is this tab's module type instead of 5, and the module adapter
     * is redrawn.
     */
    private void setDianZanX(XiuChangBean  userinfoBean,int position) {
        String isDianZan = userinfoBean.getInfo().getIs_hits();
        PostRequest request = EasyHttp.post(Api.findClickhit)
                .params("id", "" + MyApplication.userBean.getId())
                .params("typeid", type + "")
                .params("post_id", "" + userinfoBean.getInfo().getId())
                .params("type", "" + isDianZan)
                .sign(false)
                .timeStamp(false);
        request.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("getOrderList", s);
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("code").equals("200")) {
                        int hits = Integer.parseInt(userinfoBean.getInfo().getHits());
                        if (isDianZan.equals("0")) {
                            userinfoBean.getInfo().setIs_hits("1");
                            userinfoBean.getInfo().setHits((hits+1)+"");
                        } else {
                            userinfoBean.getInfo().setIs_hits("0");
                            userinfoBean.getInfo().setHits((hits-1)+"");
                        }
                        communityXiuChangAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Sends the author's current follow flag as "type"; the local copy chooses the direction of
     * the flip once the reply arrives.
     */
    private void setGuanZhuX(XiuChangBean userinfoBean,int position) {

        String isGuanZhu = userinfoBean.getUserinfo().getFlag();
        String beWathcId = userinfoBean.getUserinfo().getId();
        PostRequest request = EasyHttp.post(Api.findWatching)
                .params("id", "" + MyApplication.userBean.getId())
                .params("star_id", beWathcId)
                .params("type", "" + isGuanZhu)
                .sign(false)
                .timeStamp(false);
        request.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("getOrderList", s);
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("code").equals("200")) {
                        // Every post by the same author is flipped, not only the tapped one, so
                        // all their rows show the same follow state. For example, with flag "0" on
                        // two posts by one author, a success sets both to "1".
                        for (XiuChangBean xiuChangBean : assembleDataX) {
                            if (xiuChangBean.getUserinfo().getId().equals(beWathcId)) {
                                if (isGuanZhu.equals("0")) {
                                    xiuChangBean.getUserinfo().setFlag("1");
                                }else {
                                    xiuChangBean.getUserinfo().setFlag("0");
                                }
                            }
                        }

                        communityXiuChangAdapter.setListAll(assembleDataX);
                        communityXiuChangAdapter.notifyDataSetChanged();
                        assembleXrecycler.refreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Module-tab counterpart of initview3: the same layout and video order, plus the tab's type
     * passed to the adapter.
     */
    private void initView2() {


        linearLayoutManager = new LinearLayoutManager(getActivity());
        assembleXrecycler.setLayoutManager(linearLayoutManager);

        initSmallVideoView();
        communityXiuChangAdapter = new CommunityXiuChangAdapter(getActivity(), type, new SheQuCallback() {

            @Override
            public void dianZanCallback(XiuChangBean userinfoBean, int position) {
                setDianZanX(userinfoBean,position);
            }

            @Override
            public void guanZhuCallback(XiuChangBean userinfoBean,int position) {
                setGuanZhuX(userinfoBean,position);
            }

            @Override
            public void detailCallback(XiuChangBean userinfoBean,int position) {
                smallVideoHelper.smallVideoToNormal();
                smallVideoHelper.getGsyVideoPlayer().onVideoPause();
                communityXiuChangAdapter.notifyDataSetChanged();
                getActivity().startActivity(new Intent(getActivity(), PostDetailsActivity.class)
                        .putExtra("post_id", userinfoBean.getInfo().getId())
                );
            }

            @Override
            public void pictureCallback(XiuChangBean userinfoBean,int position) {
                ArrayList<String> stringArrayListExtra = (ArrayList<String>) userinfoBean.getInfo().getImg_url();
                startActivity(new Intent(getActivity(), NetPicYuLanSelectorActivty.class)
                        .putStringArrayListExtra("picUrls", stringArrayListExtra)
                );
            }
        },smallVideoHelper,gsySmallVideoHelperBuilder);
        assembleXrecycler.setAdapter(communityXiuChangAdapter);

    }

    private void initSmallVideoView() {
        // The helper plays into one NormalGSYVideoPlayer and uses the container from the
        // constructor for full screen; that container is null when the fragment came from the
        // no-argument constructor.
        smallVideoHelper = new GSYVideoHelper(getActivity(), new NormalGSYVideoPlayer(getActivity()));
        smallVideoHelper.setFullViewContainer(videoFullContainer);
        if (type.equals("0")) {
        }


        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // These playback options are set once here and shared with the adapter through the builder
        // reference.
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
                        // Logs the duration and current position once a video is ready to play.
                        Debuger.printfLog("Duration " + smallVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());

                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        // Runs when the small window is closed. A video whose row is off screen,
                        // judged by the positions last stored by the scroll listener, is released
                        // rather than put back into a row that is not visible.
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("RecyclerView2List")) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的时候进行页面回收
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                                // The adapter that matches type is redrawn so the row no longer
                                // shows the released player.
                                if (type.equals("0")) {
                                    communityGuanzhuAdapter.notifyDataSetChanged();
                                }else {
                                    communityXiuChangAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
    }

    /**
     * Both branches install the same listener body. Only a playback tagged "RecyclerView2List" is
     * tracked; any other tag is left alone.
     */
    private void initVideoScrollLinster() {
        if (type.equals("0")) {
            assembleXrecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Recomputed on every scroll event, so onQuitSmallWidget always compares
                    // against the latest visible range.
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    Debuger.printfLog("firstVisibleItem " + firstVisibleItem + " lastVisibleItem " + lastVisibleItem);
                    //大于0说明有播放,//对应的播放列表TAG
                    if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("RecyclerView2List")) {
                        //当前播放的位置
                        int position = smallVideoHelper.getPlayPosition();
                        //不可视的时候进行小窗口
                        if (position < firstVisibleItem || position > lastVisibleItem) {
                            //是否全屏
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                //小窗口
                                int size = CommonUtil.dip2px(getActivity(), 200);
                                // The window size and margin are 200 dp and 100 dp converted to
                                // pixels; at a density of 2 they become 400 and 200.
                                int margin = CommonUtil.dip2px(getActivity(), 100);
                                smallVideoHelper.showSmallVideo(new Point(size, margin), true, true);
                            }
                        } else {
                            // When the playing row is back in the visible range, a video in the
                            // small window returns to its row. A full-screen video is left
                            // untouched in both directions.
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        }


                    }
                }
            });
        }else {
            // Module-tab listener, identical to the follow-tab listener above.
            assembleXrecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                    //大于0说明有播放,//对应的播放列表TAG
                    if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("RecyclerView2List")) {
                        //当前播放的位置
                        int position = smallVideoHelper.getPlayPosition();
                        //不可视的时候进行小窗口
                        if (position < firstVisibleItem || position > lastVisibleItem) {
                            //是否全屏
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                //小窗口
                                int size = CommonUtil.dip2px(getActivity(), 200);
                                int margin = CommonUtil.dip2px(getActivity(), 100);
                                smallVideoHelper.showSmallVideo(new Point(size, margin), true, true);
                            }
                        } else {
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        }


                    }
                }
            });
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        if (assembleXrecycler != null) {
            // Puts the list into its refreshing state each time the fragment starts. The null
            // check skips this when onCreateView has not yet run.
            assembleXrecycler.setRefreshing(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this fragment's player and then every video the shared manager still holds.
        smallVideoHelper.releaseVideoPlayer();
        GSYVideoManager.releaseAllVideos();
    }


    @Override
    public boolean OnActivityKeyDown() {
        // Returns true when the helper leaves full screen, which consumes the back key; false lets
        // the activity handle the key.
        if (smallVideoHelper.backFromFull()) {
            return true;
        } else {
            return false;
        }
    }
}
