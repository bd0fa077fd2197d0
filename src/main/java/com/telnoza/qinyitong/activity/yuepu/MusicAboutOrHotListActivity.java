/*
 * Shows a paged list of score collections filtered by the two type codes it receives, and lets the
 * user toggle a saved state on each entry. A pull-to-refresh calls getData with page 1, which
 * replaces the list. Each load-more goes through addMore, which asks getData for page + 1 until
 * the server's total is reached; page and totalPage are the state the two share. Tapping an entry
 * opens MusicArrayDetailsActivity with the entry's id and the same type codes. The save button
 * posts the entry's current state and, on success, flips it and adjusts its count in place.
 */
package com.telnoza.qinyitong.activity.yuepu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.yuepu.MusicAboutOrHotListAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.interfaces.puku.PukuHotListSaveCallback;
import com.telnoza.qinyitong.model.puku.PukuHotGetMoreListBean;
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

public class MusicAboutOrHotListActivity extends BasesActivity {
    MusicAboutOrHotListAdapter musicAboutOrHotListAdapter;
    List<PukuHotGetMoreListBean> datas=new ArrayList<>();
    XRecyclerView xRecyclerView;
    /**
     * Filter codes read from the launching intent in initData, with defaults 1 and 0. They go to
     * the server as type and child_type and are passed on to the detail screen.
     */
    private int type1;
    private int type2;
    /**
     * Last page loaded and the page count reported by the server; addMore compares them to decide
     * whether another page exists.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_music_aboutorhotlist;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
         type1 = getIntent().getIntExtra("type1",1);
        type2 = getIntent().getIntExtra("type2",0);
        initToolBar("合集列表",true,"",true);
        xRecyclerView = (XRecyclerView) findViewById(R.id.puku_music_hotlist);

        // The adapter reports two events: the save button, which toggles the saved state through
        // setShouCangData, and a tap on the entry, which opens its detail screen.
        musicAboutOrHotListAdapter=new MusicAboutOrHotListAdapter(this, new PukuHotListSaveCallback() {
            @Override
            public void saveCallback(PukuHotGetMoreListBean item, int position) {
                setShouCangData(item,position);
            }

            @Override
            public void itemClickCallback(PukuHotGetMoreListBean item, int position) {
                Intent intent = new Intent(MusicAboutOrHotListActivity.this, MusicArrayDetailsActivity.class);
                // The id is sent as a String because MusicArrayDetailsActivity reads it with
                // getStringExtra.
                intent.putExtra("musicId",""+item.getId());
                intent.putExtra("type1",type1);
                intent.putExtra("type2",type2);

                startActivity(intent);
            }
        });
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setAdapter(musicAboutOrHotListAdapter);
        // No other code here calls getData, so the list is filled only through these two listener
        // callbacks.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData(1);
            }

            @Override
            public void onLoadMore() {
                addMore();
            }
        });
    }
    /**
     * Loads page p of the server's "collection" array: page 1 replaces the list, later pages are
     * appended.
     */
    private void getData(final int p) {
        PostRequest post = EasyHttp.post(Api.pukuHotCollectionMore);
        post.params("type", type1 + "");
        post.params("child_type", type2 + "");
        post.params("user_id", MyApplication.userBean.getId() + "");
        post.params("musician_type", "");
        post.params("page", p + "");
        post.sign(false);
        post.timeStamp(false);
        post.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("response", s);
                    JSONObject jsonObj = new JSONObject(s);
                    String data = jsonObj.optString("data");
                    if (jsonObj.optString("code").equals("200")) {
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObject = new JSONObject(data);
                            String collection = jsonObject.optString("collection");
                             // Starts empty so that a reply without a collection still yields a
                             // list: on page 1 that empties the screen, and on later pages nothing
                             // is appended.
                             List<PukuHotGetMoreListBean> pukuHotGetMoreListBeans=new ArrayList<>();
                            if (!TextUtils.isEmpty(collection)) {
                                Gson gson = new Gson();
                                // TypeToken keeps the element type, which Gson needs to build
                                // PukuHotGetMoreListBean objects rather than generic maps.
                                Type type = new TypeToken<List<PukuHotGetMoreListBean>>() {
                                }.getType();
                                pukuHotGetMoreListBeans = gson.fromJson(collection, type);
                            }

                                // Page 1 swaps in the new list object, so earlier entries are
                                // dropped; later pages grow it. page only advances here, so a
                                // reply whose code is not 200 leaves it unchanged and the next
                                // load-more asks for the same page again.
                                if (p == 1) datas=pukuHotGetMoreListBeans; else datas.addAll(pukuHotGetMoreListBeans);
                                page = p;
                                // optInt gives 0 when total is missing, and addMore then reports
                                // that there are no more pages.
                                totalPage = jsonObject.optInt("total");
                            musicAboutOrHotListAdapter.setListAll(datas);

                        }
                    }
                    // Any reply ends the refresh or the load-more it answers.
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();

                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }

            }
        });
    }
    private void setShouCangData(PukuHotGetMoreListBean item, int position) {
        // The saved state is captured before the request, so the reply is applied against the
        // value the server was sent.
        String isCollect = item.getIs_collect() + "";

        PostRequest post = EasyHttp.post(Api.pukuHotMusicCollect);

        post.params("user_id", "" + MyApplication.userBean.getId());
        post.params("id", item.getId() + "");
        post.params("musical_id", type1 + "");
        post.params("type", 1 + "");
        post.params("is_collect", isCollect);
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

                        // getCollects must hold a whole number; otherwise parseInt throws
                        // NumberFormatException, which the JSONException handler does not catch.
                        int collect = Integer.parseInt(item.getCollects());

                        // Flips the state and moves the count by one: is_collect "1" with collects
                        // "12" becomes "0" and "11", and "0" with "12" becomes "1" and "13". The
                        // change is written to datas at position, which must be the same entry as
                        // item.
                        if (isCollect.equals("1")) {
                            datas.get(position).setIs_collect("0");
                            datas.get(position).setCollects("" + (collect - 1));
                        } else {
                            datas.get(position).setIs_collect("1");
                            datas.get(position).setCollects("" + (collect + 1));
                        }
                        musicAboutOrHotListAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Fetches the next page, or shows that there is none.
     */
    private void addMore() {
        // Example: with total 3, after page 1 loads this fetches page 2 and then page 3. At page 3
        // the check fails and the footer shows that there are no more pages.
        if (page < totalPage) getData(page + 1);
        else xRecyclerView.setNoMore(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check skips this if initData has not yet found the list. setRefreshing(true)
        // puts the list into its refresh state each time the screen starts.
        if (xRecyclerView != null)
            xRecyclerView.setRefreshing(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
