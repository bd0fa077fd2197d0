/*
 * Lists musician collections in a grid through MusicMansGridAdapter, fetched page by page from
 * Api.pukuHotCollectionMore and filtered by the type1, type2 and musician-type values passed in
 * the Intent. Each start of the activity puts the list into its refreshing state. A refresh resets
 * paging and empties collectionBeanList, while load-more just fetches the next page. Tapping an
 * item opens MusicMansDetailsListActivity with that collection's id and both types. The title, the
 * list and the back/share clicks are wired through the binding class for this activity.
 */
package com.telnoza.qinyitong.activity.yuepu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.yuepu.MusicMansGridAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.puku.MusicManListBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicMansListActivity extends BasesActivity {


    @BindView(R.id.mTitle_music_arr)
    TextView mTitle;
    @BindView(R.id.recycker_music_arr)
    XRecyclerView recyckerPost;

    private int type1;
    private int type2;
    private String musicman;

    /**
     * CurrentPage counts pages loaded, and totlaPage holds the server's page total. totlaPage
     * starts at 1 so the first call passes the guard in getData.
     */
    private int CurrentPage = 0;
    private int totlaPage = 1;

    MusicMansGridAdapter mAdapter;

    private List<MusicManListBean.CollectionBean> collectionBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window pans instead of resizing when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initData() {
        // Defaults of 1 and 84 apply when the caller does not pass the types. They are sent as the
        // type and child_type parameters and forwarded to the detail screen.
        type1 = getIntent().getIntExtra("type1",1);
        type2 = getIntent().getIntExtra("type2", 84);
        // Can be null if the extra is missing. The request then sends the text "null", because it
        // is concatenated with "".
        musicman = getIntent().getStringExtra("musicman");
        mTitle.setText("音乐人合集");
        // The progress styles 22 and 17 are passed as they stand to XRecyclerView.
        recyckerPost.setLoadingMoreEnabled(true);
        recyckerPost.setPullRefreshEnabled(true);
        recyckerPost.setRefreshProgressStyle(22);
        recyckerPost.setLoadingMoreProgressStyle(17);
        recyckerPost.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // totlaPage goes back to 1, so a refresh always fetches page 1.
                CurrentPage = 0;
                totlaPage = 1;
                collectionBeanList.clear();
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        mAdapter = new MusicMansGridAdapter(mContext);
        recyckerPost.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // data is the row's own item: collectionBeanList is emptied by a refresh while the
                // adapter still shows the old rows.
                startActivity(new Intent(mContext,MusicMansDetailsListActivity.class)
                .putExtra("musicmanId",((MusicManListBean.CollectionBean) data).getId())
                .putExtra("type1",type1)
                .putExtra("type2",type2));
            }
        });

    }

    /**
     * Requests page CurrentPage+1 only while CurrentPage < totlaPage. For example, with a server
     * total of 2, the calls fetch pages 1 and 2, and a third call only marks the list as finished.
     */
    private void getData(){
        if(CurrentPage < totlaPage){
            EasyHttp.post(Api.pukuHotCollectionMore)
                    .params("type",type1+"")
                    .params("child_type",type2+"")
                    .params("musician_type",musicman+"")
                    .params("user_id", MyApplication.userBean.getId()+"")
                    .params("page",(CurrentPage+1)+"")
                    .sign(false)
                    .timeStamp(false)
                    .execute(new ProgressDialogCallBack<String>(null,true,true) {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            recyckerPost.refreshComplete();
                            // Both the pull-to-refresh and the load-more indicators are stopped,
                            // because the same request serves both actions.
                            recyckerPost.loadMoreComplete();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try{
                                Log.e("response",response);
                                JSONObject res = new JSONObject(response);
                                String data = res.optString("data");
                                String code = res.optString("code");
                                // Only a "code" of "200" advances the page. Any other code ends
                                // the indicators and leaves the list and counters unchanged, so
                                // the same page is asked for again next time.
                                if(code.equals("200")){
                                    CurrentPage ++;
                                    MusicManListBean musicManListBean = new GsonUtils<MusicManListBean>().getBeanEasyData(data,MusicManListBean.class);
                                    totlaPage = musicManListBean.getTotal();
                                    List<MusicManListBean.CollectionBean> collectionBeans = musicManListBean.getCollection();
                                    collectionBeanList.addAll(collectionBeans);
                                    // The adapter gets the accumulated list from all loaded pages,
                                    // not just the page that just arrived.
                                    mAdapter.setListAll(collectionBeanList);
                                }
                                recyckerPost.refreshComplete();
                                recyckerPost.loadMoreComplete();
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    });
        }else{
            // Once all pages are loaded, the list shows its no-more state without sending a
            // request.
            recyckerPost.setNoMore(true);
        }
    }

    @OnClick({R.id.back_music_arr, R.id.to_share_music_arr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_music_arr:
                finish();
                break;
            case R.id.to_share_music_arr:
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Skips the call if the list view is not bound yet.
        if(recyckerPost != null){
            recyckerPost.setRefreshing(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_musicman_list;
    }
}
