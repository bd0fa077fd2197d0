/*
 * Shows one musician's header (image, name and description) above a paged list of their pieces,
 * fetched from Api.musicianDetail. Each start of the activity puts the XRecyclerView into its
 * refreshing state. A refresh resets paging and empties the list before calling getData, and
 * load-more calls getData directly. getData requests the next page only while pages remain, adds
 * the results to singleListBeanList and hands the whole list to the adapter. Tapping a row opens
 * MusicArraySingleDetailsActivity, and the play action opens X5WebActivity with the piece's staff
 * URL.
 */
package com.telnoza.qinyitong.activity.yuepu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.adapter.SpectralAdapter2;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.interfaces.puku.SpectralAdapterItemCallback;
import com.telnoza.qinyitong.model.puku.PuKuMusicManDetailBean;
import com.telnoza.qinyitong.model.puku.SingleListBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicMansDetailsListActivity extends BasesActivity {

    XRecyclerView xRecyclerView;
    SpectralAdapter2 spectralAdapter2;

    private ImageView head_img;
    private TextView head_title;
    private TextView head_desc;

    /**
     * Number of pages loaded so far. The next request asks for CurrentPage+1, so 0 means nothing
     * has been loaded yet.
     */
    private int CurrentPage = 0;
    /**
     * Starts at 1 so the first getData passes its guard. Each successful response then overwrites
     * it with the server's total.
     */
    private int totalPage = 1;
    private int pageLimit = 10;

    private String musicManId;
    private int type1;
    private int type2;

    private PuKuMusicManDetailBean puKuMusicManDetailBean;
    private PuKuMusicManDetailBean.InfoBean infoBean;

    /**
     * Accumulates rows from every page loaded since the last refresh, and the adapter is always
     * handed this full list.
     */
    private List<SingleListBean> singleListBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // type1 and type2 fall back to 1 and 84 when the caller omits them. They are only
        // forwarded to the detail screen.
        musicManId = getIntent().getStringExtra("musicmanId");
        type1 = getIntent().getIntExtra("type1",1);
        type2 = getIntent().getIntExtra("type2",84);
        initToolBar("创作人曲目列表",true,"",true);
        xRecyclerView = findViewById(R.id.puku_music_hotlist);
        // The first callback opens the piece's detail page with its id, staff URL and both types.
        // The second only opens the web view on the staff URL.
        spectralAdapter2 = new SpectralAdapter2(this, new SpectralAdapterItemCallback() {
            @Override
            public void ItemClickCallback(SingleListBean singleListBean, int position) {
                Intent intent = new Intent(mContext, MusicArraySingleDetailsActivity.class);
                intent.putExtra("musicId", singleListBean.getId());//传递id
                intent.putExtra("musicurl",singleListBean.getStaff_url());
                intent.putExtra("type1",type1);
                intent.putExtra("type2",type2);
                mContext.startActivity(intent);
            }

            @Override
            public void ItemPlayCallback(SingleListBean singleListBean, int position) {
                Intent intent = new Intent(mContext, X5WebActivity.class);
                intent.putExtra("musicurl",singleListBean.getStaff_url());
                startActivity(intent);
            }
        });

        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        // Inflates against the content view to get layout params but does not attach (false),
        // because addHeaderView below is what adds it to the list.
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_puku_musicman_detail_head, (ViewGroup) mContext.findViewById(android.R.id.content),false);
        head_img = view.findViewById(R.id.head_img);
        head_title = view.findViewById(R.id.head_title);
        head_desc = view.findViewById(R.id.single_detail_music_des);
        xRecyclerView.addHeaderView(view);
        xRecyclerView.setAdapter(spectralAdapter2);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting both counters makes the next request ask for page 1. The list is
                // cleared so old rows are not kept alongside the reloaded ones.
                CurrentPage = 0;
                totalPage = 1;
                singleListBeanList.clear();
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Skips the call if xRecyclerView has not been looked up yet.
        if(xRecyclerView != null){
            xRecyclerView.setRefreshing(true);
        }
    }


    /**
     * Works as a pager. For example, if the first response reports total 3, CurrentPage goes 0→1,
     * then load-more requests pages 2 and 3. At CurrentPage 3 the guard fails, and the list is
     * marked as having no more items without any request being sent.
     */
    private void getData(){
        if(CurrentPage < totalPage){
            EasyHttp.post(Api.musicianDetail)
                    .params("id",musicManId)
                    .params("user_id",MyApplication.userBean.getId()+"")
                    .params("page",(CurrentPage+1)+"")
                    .sign(false)
                    .timeStamp(false)
                    .execute(new ProgressDialogCallBack<String>(null,true,true) {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            xRecyclerView.refreshComplete();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try{
                                Log.e("response",response);
                                JSONObject res = new JSONObject(response);
                                String data = res.optString("data");
                                String code = res.optString("code");
                                // optString gives an empty string when "code" is missing, so any
                                // response other than "200" leaves the page count and the list
                                // unchanged and only ends the refresh.
                                if(code.equals("200")){
                                    CurrentPage ++;
                                    puKuMusicManDetailBean = new GsonUtils<PuKuMusicManDetailBean>().getBeanEasyData(data,PuKuMusicManDetailBean.class);
                                    infoBean = puKuMusicManDetailBean.getInfo();
                                    // Total pages come from the server on every page, so a changed
                                    // total takes effect on the next guard check.
                                    totalPage = puKuMusicManDetailBean.getTotal();
                                    // The header is filled again from every page's info block, not
                                    // only from the first page.
                                    Glide.with(getApplicationContext()).load(infoBean.getImg_url()).into(head_img);
                                    head_title.setText(infoBean.getName());
                                    head_desc.setText(infoBean.getDesc());
                                    // A page with a missing or empty single list ends paging even
                                    // if CurrentPage is still below totalPage.
                                    if(puKuMusicManDetailBean.getSingleList() != null && puKuMusicManDetailBean.getSingleList().size() > 0){
                                        List<SingleListBean> singleListBeans = puKuMusicManDetailBean.getSingleList();
                                        singleListBeanList.addAll(singleListBeans);
                                        spectralAdapter2.setListAll(singleListBeanList);
                                        spectralAdapter2.notifyDataSetChanged();
                                    }else{
                                        xRecyclerView.setNoMore(true);
                                    }
                                }
                                xRecyclerView.refreshComplete();
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    });
        }else{
            // Reached once every page reported by the server has been loaded.
            xRecyclerView.setNoMore(true);
        }
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_music_aboutorhotlist;
    }
}
