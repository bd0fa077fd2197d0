/*
 * Shows one score collection and its comments. A header view holds the collection's cover, its
 * title, its view, save and comment counts, and a nested list of its single scores; below it comes
 * a paged list of comments that can be added and deleted. A refresh resets the comment paging,
 * then getData loads the collection and, if the reply's code is 200, calls getMorePinglun for the
 * first comment page. Load-more calls getMorePinglun again until CurrentPage reaches totalPage.
 * Adding a comment starts a refresh, so the new comment is loaded with the rest. Deleting one
 * removes it from the local list without reloading.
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
import com.telnoza.qinyitong.adapter.SpectralAdapter2;
import com.telnoza.qinyitong.adapter.find.PostDetailsAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.interfaces.puku.PintLunItemDeleteCallback;
import com.telnoza.qinyitong.interfaces.puku.SpectralAdapterItemCallback;
import com.telnoza.qinyitong.model.puku.CommentListBean;
import com.telnoza.qinyitong.model.puku.PinglunLIstBean;
import com.telnoza.qinyitong.model.puku.PuKuCollectionDetailBean;
import com.telnoza.qinyitong.model.puku.SingleListBean;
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
 * 乐谱精选合集
 */

public class MusicArrayDetailsActivity extends BasesActivity {
    /**
     * Collection id as passed by the list screen. It is sent as id to the detail call and as
     * kind_id to the comment calls.
     */
    private String musicId;
    private int type1;
    private int type2;
    @BindView(R.id.back_music_arr)
    ImageView back;
    @BindView(R.id.mTitle_music_arr)
    TextView mTitle;
    @BindView(R.id.to_share_music_arr)
    ImageView toShare;
    @BindView(R.id.recycker_music_arr)
    XRecyclerView recyckerPost;
    @BindView(R.id.pinglun_layout_send)
    Button button;
    @BindView(R.id.serch_text)
    EditText pinglunContent;
    SpectralAdapter2 spectralAdapter2;
    private ImageView head_img;
    private TextView head_title;
    private TextView play_time;
    private ImageView save_img;
    private TextView save_time;
    private TextView pinglun_time;
    RecyclerView recyclerView;
    PuKuCollectionDetailBean puKuCollectionDetailBean;
    PuKuCollectionDetailBean.CollectionInfoBean singleInfoBean;
    List<CommentListBean> commentListBeanList = new ArrayList<>();
    /**
     * Number of the last comment page requested, 0 before any request. totalPage starts at 1 so
     * the first getMorePinglun call goes through.
     */
    private int CurrentPage = 0;
    private int totalPage = 1;
    private int pageLimit = 10;
    PostDetailsAdapter mAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_music_array;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window so the focused comment box stays visible above the keyboard
        // instead of the layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
    }

    @Override
    protected void initData() {
        musicId = getIntent().getStringExtra("musicId");

        type1 = getIntent().getIntExtra("type1", 1);
        type2 = getIntent().getIntExtra("type2", 0);

        recyckerPost.setLoadingMoreEnabled(true);
        recyckerPost.setPullRefreshEnabled(true);
        recyckerPost.setRefreshProgressStyle(22);
        recyckerPost.setLoadingMoreProgressStyle(17);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating against the content view gives the header layout parameters from a real
        // parent. attachToRoot false leaves adding it to the comment list to addHeaderView below.
        View mView = inflater.inflate(R.layout.item__puku_musicdetail, (ViewGroup) mContext.findViewById(android.R.id.content), false);
        head_img = mView.findViewById(R.id.head_img);
        head_title = mView.findViewById(R.id.head_title);
        play_time = mView.findViewById(R.id.play_time);
        save_img = mView.findViewById(R.id.save_img);
        save_time = mView.findViewById(R.id.save_time);
        pinglun_time = mView.findViewById(R.id.pinglun_time);
        recyclerView = mView.findViewById(R.id.recycler_music_list);

        // A tap on a single score opens its detail screen with its id, its staff URL and the type
        // codes. The play action opens the staff URL in X5WebActivity.
        spectralAdapter2 = new SpectralAdapter2(this, new SpectralAdapterItemCallback() {
            @Override
            public void ItemClickCallback(SingleListBean item, int type) {
                Intent intent = new Intent(mContext, MusicArraySingleDetailsActivity.class);
                intent.putExtra("musicId", item.getId());
                intent.putExtra("musicurl", item.getStaff_url());
                intent.putExtra("type1", type1);
                intent.putExtra("type2", type2);
                mContext.startActivity(intent);
            }

            @Override
            public void ItemPlayCallback(SingleListBean item, int type) {

                Intent intent = new Intent(mContext, X5WebActivity.class);
                intent.putExtra("musicurl", item.getStaff_url());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(spectralAdapter2);
        recyckerPost.addHeaderView(mView);
        recyckerPost.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page counters reset and the comments are cleared before reloading. Without
                // this, getData's trailing getMorePinglun would append page 1 again after the
                // existing comments.
                CurrentPage = 0;
                totalPage = 1;
                commentListBeanList.clear();
                getData();
            }

            @Override
            public void onLoadMore() {

                // Load-more asks for the next comment page; getMorePinglun itself decides whether
                // one remains.
                getMorePinglun();
            }
        });

        mAdapter = new PostDetailsAdapter(mContext, new PintLunItemDeleteCallback() {
            @Override
            public void itemDeleteClickCallback(CommentListBean item, int position) {
                deleteComment(item, position);
            }
        });
        // The comment adapter is handed the same list object that onRefresh clears and
        // getMorePinglun appends to.
        mAdapter.setListAll(commentListBeanList);
        recyckerPost.setAdapter(mAdapter);

    }

    private void getData() {
        PostRequest post = EasyHttp.post(Api.musicCollectionDetail);
        post.params("id",  musicId);
        post.params("user_id",  MyApplication.userBean.getId() + "");
        post.sign(false);
        post.timeStamp(false);
        post.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                recyckerPost.refreshComplete();
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("response", s);
                    JSONObject jsonObj = new JSONObject(s);
                    String data = jsonObj.optString("data");
                    if (jsonObj.optString("code").equals("200")) {

                        // Parses the data string into the detail bean. Its collection info fills
                        // the header and its single list feeds the nested adapter.
                        puKuCollectionDetailBean = new GsonUtils<PuKuCollectionDetailBean>().getBeanEasyData(data, PuKuCollectionDetailBean.class);
                        singleInfoBean = puKuCollectionDetailBean.getCollectionInfo();
                        // An empty or missing single list leaves the nested adapter as it was, so
                        // after a refresh it keeps its earlier entries.
                        if (puKuCollectionDetailBean.getSingleList() != null && puKuCollectionDetailBean.getSingleList().size() > 0) {
                            spectralAdapter2.setListAll(puKuCollectionDetailBean.getSingleList());
                            spectralAdapter2.notifyDataSetChanged();
                        }
                        Glide.with(getApplicationContext()).load(singleInfoBean.getImg_url()).into(head_img);
                        pinglun_time.setText(singleInfoBean.getComments());
                        head_title.setText(singleInfoBean.getTitle());
                        play_time.setText(singleInfoBean.getViews());
                        save_time.setText(singleInfoBean.getCollects());
                        // is_collect "1" marks the collection as saved, shown as an orange count
                        // and the star icon. Any other value shows the dark count and the unsaved
                        // icon.
                        if (singleInfoBean.getIs_collect().equals("1")) {
                            save_time.setTextColor(Color.parseColor("#FF9610"));
                            save_img.setImageResource(R.mipmap.star);
                        } else {
                            save_time.setTextColor(Color.parseColor("#ff20242a"));
                            save_img.setImageResource(R.mipmap.collection);
                        }
                        // Loads comment page 1 only after the header has been filled. With a code
                        // other than 200, no comments are requested.
                        getMorePinglun();
                    }


                    // Ends the refresh for any reply that parses as JSON. The comment request
                    // started above ends it again when page 1 arrives.
                    recyckerPost.refreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void getMorePinglun() {
        if (CurrentPage < totalPage) {
            // The counter moves to the page being requested before the call is made, and the reply
            // does not change it.
            CurrentPage = CurrentPage + 1;

            PostRequest post = EasyHttp.post(Api.musicCollectionGetCommentsList);
            // Type "1" is the same kind code that addComment sends, so listed and newly added
            // comments are filed under the same kind.
            post.params("type", "1");
            post.params("kind_id", musicId);
            post.params("page", "" + (CurrentPage));
            post.params("user_id", MyApplication.userBean.getId() + "");
            post.sign(false);
            post.timeStamp(false);
            post.execute(new ProgressDialogCallBack<String>(null, true, true) {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    recyckerPost.loadMoreComplete();
                }

                @Override
                public void onSuccess(String s) {

                    try {
                        Log.e("response", s);
                        JSONObject jsonObj = new JSONObject(s);
                        String data = jsonObj.optString("data");
                        if (jsonObj.optString("code").equals("200")) {

                            PinglunLIstBean beanEasyData = new GsonUtils<PinglunLIstBean>().getBeanEasyData(data, PinglunLIstBean.class);
                            // total is read as the number of comment pages. With total "3",
                            // load-more fetches pages 2 and 3, and the next call shows that there
                            // are no more. parseInt throws NumberFormatException on a non-numeric
                            // total, which the JSONException handler does not catch.
                            totalPage = Integer.parseInt(beanEasyData.getTotal());
                            if (beanEasyData.getCommentList() != null) {

                                // Appends to the list that onRefresh cleared, so page 1 after a
                                // refresh starts from empty.
                                commentListBeanList.addAll(beanEasyData.getCommentList());
                            }
                            mAdapter.setListAll(commentListBeanList);
                            mAdapter.notifyDataSetChanged();
                            // Page 1 arrives at the end of a refresh, so this closes the refresh
                            // indicator as well.
                            recyckerPost.refreshComplete();
                        }


                        recyckerPost.loadMoreComplete();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            // Reached once every page up to totalPage has been requested.
            recyckerPost.setNoMore(true);
        }
    }

    // 添加评论
    private void addComment() {
        // Appending "" turns the Editable into a String. An empty box shows a toast and sends
        // nothing.
        String commentContent = pinglunContent.getText() + "";
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtils.showShortToast(this, "评论内容不能为空！");
            return;
        }
        PostRequest post = EasyHttp.post(Api.musicCollectionAddComment);
        post.params("kind_id", musicId);
        post.params("type", "1");
        post.params("musical_id", type1 + "");
        post.params("content", pinglunContent.getText() + "");
        post.params("user_id", MyApplication.userBean.getId() + "");
        post.sign(false);
        post.timeStamp(false);
        post.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("response", s);
                    JSONObject jsonObj = new JSONObject(s);
                    String data = jsonObj.optString("data");
                    if (jsonObj.optString("code").equals("200")) {
                        pinglunContent.setText("");
                        // Starts the list's refresh, so the reset in onRefresh and the reload
                        // through getData fetch the new comment along with the rest.
                        recyckerPost.refresh();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void deleteComment(CommentListBean item, int position) {
        PostRequest post = EasyHttp.post(Api.musicCollectionDelComment);
        post.params("id", item.getId());
        post.params("user_id", MyApplication.userBean.getId() + "");
        post.sign(false);
        post.timeStamp(false);
        post.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("response", s);
                    JSONObject jsonObj = new JSONObject(s);
                    String data = jsonObj.optString("data");
                    if (jsonObj.optString("code").equals("200")) {
                        // position is the adapter's index for the comment and must still match
                        // commentListBeanList when the reply arrives. The header's comment count
                        // is not changed here.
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

    private void getMore() {

        recyckerPost.setNoMore(true);

    }

    @OnClick({R.id.back_music_arr, R.id.to_share_music_arr, R.id.pinglun_layout_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_music_arr:
                finish();
                break;
            case R.id.to_share_music_arr:
                break;
            case R.id.pinglun_layout_send:
                addComment();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (recyckerPost != null)
            recyckerPost.setRefreshing(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
