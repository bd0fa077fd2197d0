/*
 * Shows the detail page of one single piece, with a header (cover, counts, collect state, parent
 * collection, related pieces) above a paged comment list, all inside one pull-to-refresh
 * XRecyclerView. The intent supplies the piece id, its play URL and two type values that are
 * passed on to related pieces. A refresh resets paging, clears the stored comments and fires two
 * requests side by side: getData fills the header and getMorePinglun loads page one, while
 * load-more keeps calling getMorePinglun until the server's page total is reached. Collecting,
 * adding and deleting comments post to the server and then patch local state or trigger a new
 * refresh. The only path in this class that calls getData is the refresh listener.
 */
package com.telnoza.qinyitong.activity.yuepu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.adapter.find.PostDetailsAdapter;
import com.telnoza.qinyitong.adapter.yuepu.SpectralSingleListAboutAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.interfaces.puku.PintLunItemDeleteCallback;
import com.telnoza.qinyitong.interfaces.puku.SpectralAdapterItem2Callback;
import com.telnoza.qinyitong.model.SingleMusicDetailBean;
import com.telnoza.qinyitong.model.puku.CommentListBean;
import com.telnoza.qinyitong.model.puku.PinglunLIstBean;
import com.telnoza.qinyitong.model.puku.RelationBean;
import com.telnoza.qinyitong.utils.GsonUtils;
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
 * 合集单曲详情
 */
public class MusicArraySingleDetailsActivity extends BasesActivity {
    @BindView(R.id.back_music_arr)
    ImageView back;
    @BindView(R.id.mTitle_music_arr)
    TextView mTitle;
    @BindView(R.id.to_share_music_arr)
    ImageView toShare;
    @BindView(R.id.recycker_music_arr)
    XRecyclerView recyckerPost;
    @BindView(R.id.pinglun_layout_send)
    Button pinglun_layout_send;
    @BindView(R.id.serch_text)
    EditText pinglunContent;//发布新的评论
    /**
     * Parsed detail of the current piece; it stays null until the first successful getData, so the
     * collect toggle and the parent-collection click check it before use.
     */
    private SingleMusicDetailBean singleMusicDetailBean;
    private ImageView single_music_img1;
    private TextView title1;
    private TextView play_time;
    private ImageView collection_img;
    private TextView save_time;
    private TextView pinglun_time;
    private ImageView single_music_img2;
    private TextView title2;
    private TextView songer_name;
    private TextView single_detail_music_des;
    private ImageView collection_img_suoshu;
    private TextView collection_title_suoshu;
    private TextView collection_desc_suoshu;
    private LinearLayout collection_layout;
    private ImageView head_play;

    @Override
    protected void initViews() {

    }

    /**
     * Nested list inside the header that shows the related pieces; it is separate from
     * recyckerPost, which holds the comments.
     */
    RecyclerView recyclerView;
    SpectralSingleListAboutAdapter spectralAdapter;
    private TextView recycler_music_list_title;
    private TextView collection_item_title;
    private ImageView vip_flag_img;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_music_array;
    }

    /**
     * ADJUST_PAN makes the window pan rather than resize when the keyboard opens, so the focused
     * comment input stays visible.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private LinearLayout collection_item;
    /**
     * Play URL taken from the "musicurl" extra and handed to X5WebActivity when the header play
     * button is tapped.
     */
    private String staff_url;

    @Override
    protected void initData() {
        mTitle.setText("合集单曲详情");
        // type1 defaults to 1 and type2 to 0 when the extras are absent; both are forwarded
        // unchanged to every related-piece screen this page opens.
        id = getIntent().getStringExtra("musicId");
        staff_url = getIntent().getStringExtra("musicurl");
        type1 = getIntent().getIntExtra("type1", 1);
        type2 = getIntent().getIntExtra("type2", 0);

        recyckerPost.setLoadingMoreEnabled(true);
        recyckerPost.setPullRefreshEnabled(true);//下拉刷新
        // progress indicator styles by index
        recyckerPost.setRefreshProgressStyle(22);
        recyckerPost.setLoadingMoreProgressStyle(17);

        // Inflating against the content view with attachToRoot false lets the layout params
        // resolve without attaching the view; it is attached later as the list header.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item__puku_music_single_detail, (ViewGroup) mContext.findViewById(android.R.id.content), false);
        //用来处理所有单曲的详情
        vip_flag_img = headView.findViewById(R.id.vip_flag);
        single_music_img1 = headView.findViewById(R.id.single_detail_music_img1);
        title1 = headView.findViewById(R.id.single_detail_music_title1);
        play_time = headView.findViewById(R.id.play_time);
        collection_img = headView.findViewById(R.id.collection_img);
        save_time = headView.findViewById(R.id.save_time);
        pinglun_time = headView.findViewById(R.id.pinglun_time);
        single_music_img2 = headView.findViewById(R.id.single_detail_music_img2);
        title2 = headView.findViewById(R.id.single_detail_music_title2);
        songer_name = headView.findViewById(R.id.songer_name);
        single_detail_music_des = headView.findViewById(R.id.single_detail_music_des);
        collection_img_suoshu = headView.findViewById(R.id.collection_img_suoshu);
        collection_title_suoshu = headView.findViewById(R.id.collection_title_suoshu);
        collection_desc_suoshu = headView.findViewById(R.id.collection_desc_suoshu);
        collection_layout = headView.findViewById(R.id.collection_layout);
        head_play = headView.findViewById(R.id.head_play);
        collection_item = headView.findViewById(R.id.collection_item);
        recycler_music_list_title = headView.findViewById(R.id.recycler_music_list_title);
        collection_item_title = headView.findViewById(R.id.collection_item_title);

        // Tapping the collect area toggles the collect state on the server via setShouCangData.
        headView.findViewById(R.id.save_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShouCangData();
            }
        });
        // Opens the parent collection using the id from the loaded detail; before the first load
        // completes the click does nothing.
        collection_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (singleMusicDetailBean != null) {
                    Intent intent = new Intent(mContext, MusicArrayDetailsActivity.class);
                    intent.putExtra("musicId", singleMusicDetailBean.getSingleInfo().getCollection().getId());
                    startActivity(intent);
                }
            }
        });
        head_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, X5WebActivity.class);
                intent.putExtra("musicurl", staff_url);
                startActivity(intent);
            }
        });
        recyclerView = headView.findViewById(R.id.recycler_music_list);
        // Tapping a related item opens a new instance of this same activity for that piece, while
        // its play button opens the web player with the item's own staff URL; both carry type1 and
        // type2 along.
        spectralAdapter = new SpectralSingleListAboutAdapter(this, new SpectralAdapterItem2Callback() {
            @Override
            public void ItemClickCallback(RelationBean relationBean, int i) {
                Intent intent = new Intent(mContext, MusicArraySingleDetailsActivity.class);
                intent.putExtra("musicId", relationBean.getId());
                intent.putExtra("musicurl", relationBean.getStaff_url());
                intent.putExtra("type1", type1);
                intent.putExtra("type2", type2);
                mContext.startActivity(intent);
            }

            @Override
            public void onMusicPlay(RelationBean relationBean, int i) {
                Intent intent = new Intent(mContext, X5WebActivity.class);
                intent.putExtra("musicId", relationBean.getId());
                intent.putExtra("musicurl", relationBean.getStaff_url());
                intent.putExtra("type1", type1);
                intent.putExtra("type2", type2);
                mContext.startActivity(intent);
            }
        });

        recyclerView.setAdapter(spectralAdapter);
        // The header must be added to the outer list so that the detail and the comments scroll
        // together as one list.
        recyckerPost.addHeaderView(headView);
        recyckerPost.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to CurrentPage 0 and totalPage 1 makes getMorePinglun's guard (0 < 1)
                // pass, so it requests page 1 again, while the cleared list keeps old pages from
                // being duplicated.
                CurrentPage = 0;
                totalPage = 1;
                commentListBeanList.clear();
                getData();
                getMorePinglun();
            }

            @Override
            public void onLoadMore() {
                // Load-more only fetches the next comment page; the header is not reloaded.
                getMorePinglun();
            }
        });

        // Comment adapter; its delete callback passes the comment and its position, which
        // deleteComment uses to remove the row locally.
        mAdapter = new PostDetailsAdapter(mContext, new PintLunItemDeleteCallback() {
            @Override
            public void itemDeleteClickCallback(CommentListBean commentListBean, int i) {
                deleteComment(commentListBean, i);
            }
        });
        recyckerPost.setAdapter(mAdapter);

    }

    /**
     * Deletes one comment by its id and, on code 200, removes the entry at the given position from
     * the local list instead of reloading every page; the spinner is stopped whatever code comes
     * back.
     */
    private void deleteComment(CommentListBean commentListBean, int which) {
        PostRequest postRequest = EasyHttp
                .post(Api.musicCollectionDelComment);
        postRequest
                .params("id", commentListBean.getId())
                .params("user_id", MyApplication.userBean.getId() + "")
                .sign(false)
                .timeStamp(false)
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
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");

                            String code = jsonObject.optString("code");

                            // optString returns an empty string when "code" is missing, so such a
                            // response simply falls through as not successful.
                            if (code.equals("200")) {
                                commentListBeanList.remove(which);
                                mAdapter.setListAll(commentListBeanList);
                                mAdapter.notifyDataSetChanged();
                            }
                            recyckerPost.refreshComplete();
                        } catch (JSONException E) {
                            E.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the next comment page while pages remain. Example: after a refresh CurrentPage 0 <
     * totalPage 1, so page 1 is requested; if the response total is "3", later load-mores fetch
     * pages 2 and 3, and once CurrentPage reaches 3 the else branch marks the list as having no
     * more.
     */
    private void getMorePinglun() {
        if (CurrentPage < totalPage) {
            // The counter is advanced before the request is sent, so it records the page last
            // requested.
            CurrentPage++;
            PostRequest postRequest = EasyHttp.post(Api.musicCollectionGetCommentsList);
            postRequest
                    .params("type", "2")
                    .params("kind_id", id)
                    .params("page", CurrentPage + "")
                    .params("user_id", MyApplication.userBean.getId() + "")
                    .sign(false)
                    .timeStamp(false)
                    .execute(new ProgressDialogCallBack<String>(null, true, true) {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            recyckerPost.refreshComplete();
                            recyckerPost.loadMoreComplete();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                Log.e("response", response);
                                JSONObject jsonObject = new JSONObject(response);
                                String data = jsonObject.optString("data");

                                String code = jsonObject.optString("code");

                                if (code.equals("200")) {
                                    GsonUtils<PinglunLIstBean> gsonUtils = new GsonUtils<>();
                                    PinglunLIstBean commonModel = gsonUtils.getBeanEasyData(data, PinglunLIstBean.class);
                                    // The server's "total" is used as the page count, since it is
                                    // compared against CurrentPage in the guard above.
                                    totalPage = Integer.parseInt(commonModel.getTotal());
                                    // A null comment list leaves the stored comments untouched,
                                    // but totalPage is still updated from the same response.
                                    if (commonModel.getCommentList() != null)
                                        commentListBeanList.addAll(commonModel.getCommentList());
                                    // The whole accumulated list is handed to the adapter each
                                    // time, not just the new page.
                                    mAdapter.setListAll(commentListBeanList);
                                    mAdapter.notifyDataSetChanged();
                                }
                                recyckerPost.refreshComplete();
                                recyckerPost.loadMoreComplete();
                            } catch (JSONException E) {
                                E.printStackTrace();
                            }
                        }
                    });
        } else {
            // No pages remain, so both spinners are stopped and the footer is switched to its
            // no-more state.
            recyckerPost.refreshComplete();
            recyckerPost.loadMoreComplete();
            recyckerPost.setNoMore(true);
        }

    }

    //收藏
    private void setShouCangData() {
        if (singleMusicDetailBean == null) {
            return;
        }
        // The current state is sent, not the wanted one; on success the local state flips.
        // Example: is_collect "0" and collects "5" become "1" and "6".
        String is_collect = singleMusicDetailBean.getSingleInfo().getIs_collect() + "";//(1收藏 0未收藏)
        PostRequest postRequest = EasyHttp
                .post(Api.pukuHotMusicCollect);

        // The same piece id is sent both as "id" and as "musical_id".
        postRequest
                .params("user_id", MyApplication.userBean.getId() + "")
                .params("id", singleMusicDetailBean.getSingleInfo().getId() + "")
                .params("musical_id", singleMusicDetailBean.getSingleInfo().getId() + "")
                .params("type", "2")
                .params("is_collect", is_collect)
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
                            Log.e("response", response);
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");

                            String code = jsonObject.optString("code");

                            if (code.equals("200")) {
                                // The count is adjusted locally by one rather than refetched, so
                                // it depends on collects holding a plain integer string.
                                int collectNum = Integer.parseInt(singleMusicDetailBean.getSingleInfo().getCollects());
                                if (is_collect.equals("1")) {
                                    singleMusicDetailBean.getSingleInfo().setCollects((collectNum - 1) + "");
                                    singleMusicDetailBean.getSingleInfo().setIs_collect("0");
                                    // These colors and icons match the ones getData picks for the
                                    // same collect state, so both paths render it identically.
                                    save_time.setTextColor(Color.parseColor("#ff20242a"));
                                    collection_img.setImageResource(R.mipmap.collection);
                                } else {
                                    singleMusicDetailBean.getSingleInfo().setIs_collect("1");
                                    singleMusicDetailBean.getSingleInfo().setCollects((collectNum + 1) + "");
                                    save_time.setTextColor(Color.parseColor("#FF9610"));
                                    collection_img.setImageResource(R.mipmap.star);
                                }
                                save_time.setText(singleMusicDetailBean.getSingleInfo().getCollects());
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException E) {
                            E.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Every loaded comment page is appended here; only onRefresh clears it.
     */
    private List<CommentListBean> commentListBeanList = new ArrayList<>();
    /**
     * Piece id from the intent; it is sent as "id" for the detail and as "kind_id" for comment
     * list and add requests.
     */
    private String id;
    /**
     * Last comment page requested; 0 means none requested since the last refresh.
     */
    private int CurrentPage = 0;
    /**
     * Page count reported by the server; it starts at 1 so that the first page can be requested.
     */
    private int totalPage = 1;
    private int type1;
    private int type2;

    /**
     * Fetches the piece detail and fills the header. On success it leaves the spinners running,
     * because the getMorePinglun call made alongside it in onRefresh stops them in every branch.
     */
    private void getData() {
        PostRequest postRequest = EasyHttp.post(Api.musicSingleDetail);
        postRequest
                .params("id", id)
                .params("type", "0")
                .params("user_id", MyApplication.userBean.getId() + "")
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        recyckerPost.refreshComplete();
                        recyckerPost.loadMoreComplete();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("response", response);
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");

                            String code = jsonObject.optString("code");

                            if (code.equals("200")) {
                                singleMusicDetailBean = new GsonUtils<SingleMusicDetailBean>().getBeanEasyData(data, SingleMusicDetailBean.class);
                                // INVISIBLE rather than GONE keeps the VIP flag's space in the
                                // layout.
                                if (singleMusicDetailBean.getSingleInfo().getIs_vip().equals("1")) {
                                    vip_flag_img.setVisibility(View.VISIBLE);
                                } else {
                                    vip_flag_img.setVisibility(View.INVISIBLE);
                                }
                                // The same cover image is loaded into both header image views.
                                Glide.with(getApplicationContext())
                                        .load(singleMusicDetailBean.getSingleInfo().getImg_url())
                                        .into(single_music_img1);
                                Glide.with(getApplicationContext())
                                        .load(singleMusicDetailBean.getSingleInfo().getImg_url())
                                        .into(single_music_img2);
                                title1.setText(singleMusicDetailBean.getSingleInfo().getTitle() + "");
                                play_time.setText(singleMusicDetailBean.getSingleInfo().getViews() + "");
                                save_time.setText(singleMusicDetailBean.getSingleInfo().getCollects() + "");
                                pinglun_time.setText(singleMusicDetailBean.getSingleInfo().getComments() + "");
                                title2.setText(singleMusicDetailBean.getSingleInfo().getUserinfo().getNickname() + "");
                                // The view named songer_name receives the creation time, while
                                // title2 shows the uploader's nickname.
                                songer_name.setText(singleMusicDetailBean.getSingleInfo().getCreate_time());
                                if (singleMusicDetailBean.getSingleInfo().getIs_collect().equals("1")) {
                                    save_time.setTextColor(Color.parseColor("#FF9610"));
                                    collection_img.setImageResource(R.mipmap.star);
                                } else {
                                    save_time.setTextColor(Color.parseColor("#ff20242a"));
                                    collection_img.setImageResource(R.mipmap.collection);
                                }
                                // The parent-collection block is hidden when there is no
                                // collection or its id is empty.
                                if (singleMusicDetailBean.getSingleInfo().getCollection() == null || TextUtils.isEmpty(singleMusicDetailBean.getSingleInfo().getCollection().getId())) {
                                    collection_layout.setVisibility(View.GONE);
                                } else {
                                    collection_layout.setVisibility(View.VISIBLE);
                                    collection_title_suoshu.setText(singleMusicDetailBean.getSingleInfo().getCollection().getTitle());
                                    collection_desc_suoshu.setText(singleMusicDetailBean.getSingleInfo().getCollection().getMusical_desc());
                                    Glide.with(getApplicationContext())
                                            .load(singleMusicDetailBean.getSingleInfo().getCollection().getImg_url())
                                            .into(collection_img_suoshu);
                                }
                                // The related list is replaced only when it is non-empty; an empty
                                // result hides the title but leaves whatever the adapter already
                                // holds.
                                if (singleMusicDetailBean.getSingleInfo().getRelation() != null && singleMusicDetailBean.getSingleInfo().getRelation().size() > 0) {
                                    spectralAdapter.setListAll(singleMusicDetailBean.getSingleInfo().getRelation());
                                    recycler_music_list_title.setVisibility(View.VISIBLE);
                                } else {
                                    recycler_music_list_title.setVisibility(View.GONE);
                                }
                            } else {
                                // On a non-200 code the spinners are stopped here, since the
                                // header will not be filled.
                                recyckerPost.refreshComplete();
                                recyckerPost.loadMoreComplete();
                            }
                        } catch (JSONException E) {
                            E.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts a new comment for this piece and, on success, clears the input and calls refresh() on
     * the list instead of inserting the comment locally.
     */
    private void addComment() {
        // Appending "" turns the Editable into a String; only an empty field is rejected, so
        // whitespace-only text is still sent.
        if (TextUtils.isEmpty(pinglunContent.getText() + "")) {
            ToastUtils.showShortToast(this, "评论内容不能为空！");
            return;
        }
        PostRequest postRequest = EasyHttp
                .post(Api.musicCollectionAddComment);
        postRequest
                .params("kind_id", id)
                .params("type", "2")
                .params("musical_id", type1 + "")
                .params("content", pinglunContent.getText() + "")
                .params("user_id", MyApplication.userBean.getId() + "")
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
                            Log.e("response", response);
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");

                            String code = jsonObject.optString("code");

                            if (code.equals("200")) {
                                pinglunContent.setText("");
                                recyckerPost.refresh();
                            }
                        } catch (JSONException E) {
                            E.printStackTrace();
                        }
                    }
                });
    }

    PostDetailsAdapter mAdapter;

    /**
     * Back finishes the activity, and send posts the text typed in the comment field.
     */
    @OnClick({R.id.back_music_arr, R.id.to_share_music_arr, R.id.pinglun_layout_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_music_arr:
                finish();
                break;
            case R.id.to_share_music_arr:
                break;
            case R.id.pinglun_layout_send://发布评论
                addComment();
                break;
        }
    }

    /**
     * onStart runs each time the activity becomes visible again, for example on return from a
     * related piece, so the list is set to refreshing every time. The null check guards the
     * ButterKnife-bound field in case it has not been bound yet.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (recyckerPost != null) {
            recyckerPost.setRefreshing(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
