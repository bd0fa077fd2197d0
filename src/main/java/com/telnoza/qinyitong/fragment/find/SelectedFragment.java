/*
 * Shows a list of posts under a header that holds an image banner and two tabs, selected_tuijian
 * and selected_remen. Building the view sets up the header, footer, adapter and pull-refresh
 * listener, then turns refreshing on. Each refresh posts to Api.getRecommend, whose single reply
 * carries the banner JSON and both lists under recomList and hotData. onClick swaps which stored
 * list the adapter shows. CurrentPage remembers the chosen tab, and after every reply that tab is
 * clicked again in code, so the styling, list and refresh state match the new data.
 */
package com.telnoza.qinyitong.fragment.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.find.DevelopmentActivity;
import com.telnoza.qinyitong.activity.find.PostDetailsActivity;
import com.telnoza.qinyitong.adapter.find.select.SelectedAdapterThree;
import com.telnoza.qinyitong.base.BaseFragment;
import com.telnoza.qinyitong.interfaces.find.TieziListItemCallback;
import com.telnoza.qinyitong.model.IndexBanner;
import com.telnoza.qinyitong.model.find.selected.ItemBeanHomeFragList;
import com.telnoza.qinyitong.utils.ScreenUtil;
import com.telnoza.qinyitong.utils.StringUtils;
import com.stx.xhb.androidx.XBanner;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectedFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Which tab is showing: 0 for selected_tuijian, 1 for selected_remen. It is set only in
     * onClick and read after each reply to pick the tab to click again.
     */
    private int CurrentPage = 0;
    /**
     * List parsed from the reply's recomList key and shown by the selected_tuijian tab; each
     * successful parse replaces it rather than appending to it.
     */
    private List<ItemBeanHomeFragList> itemBeanHomeFragLists;
    /**
     * List parsed from the hotData key and shown by the selected_remen tab.
     */
    private List<ItemBeanHomeFragList> itemBeanHomeFragListsH;
    @BindView(R.id.find_selectedView)
    XRecyclerView findSelectedView;
    @BindView(R.id.send_tiezi1)
    TextView send_tiezi1;
    XBanner mBanner;
    SelectedAdapterThree selectedAdapter;
    TextView selected_rm_txt, selected_tj_txt;
    LinearLayout selected_remen, selected_tuijian;

    @Override
    public boolean OnActivityKeyDown() {
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_selected, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        // Opens DevelopmentActivity with a string extra "type" of "0" and an int extra "Type2" of
        // 1; the two keys differ in case and in value type.
        send_tiezi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DevelopmentActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("Type2", 1);
                startActivity(intent);
            }
        });

        itemBeanHomeFragLists = new ArrayList<>();
        itemBeanHomeFragListsH = new ArrayList<>();
        // Only pull-refresh is used; the onLoadMore handler below is empty, so loading more is
        // switched off.
        findSelectedView.setLoadingMoreEnabled(false);
        findSelectedView.setRefreshProgressStyle(17);
        findSelectedView.setLoadingMoreProgressStyle(17);
        // The activity's content view is passed only as a parent for layout parameters; with
        // attach set to false, the header is added to the list below, not to that view.
        View header = LayoutInflater.from(getActivity()).inflate(
                R.layout.heard_selected,
                (ViewGroup) getActivity().findViewById(android.R.id.content),
                false);

        mBanner = header.findViewById(R.id.banner);
        selected_tuijian = header.findViewById(R.id.selected_tuijian);
        selected_remen = header.findViewById(R.id.selected_remen);
        selected_rm_txt = header.findViewById(R.id.selected_rm_txt);
        selected_tj_txt = header.findViewById(R.id.selected_tj_txt);

        findSelectedView.addHeaderView(header);

        View foot = LayoutInflater.from(getActivity()).inflate(
                R.layout.foot_post_details,
                (ViewGroup) getActivity().findViewById(android.R.id.content),
                false);

        findSelectedView.addFooterView(foot);

        findSelectedView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
            }

        });

        // Tapping a post opens PostDetailsActivity with the item's id as post_id; the position
        // argument is unused.
        selectedAdapter = new SelectedAdapterThree(getActivity(), new TieziListItemCallback() {
            @Override
            public void OnTieziListItemClick(ItemBeanHomeFragList bean, int positon) {
                getActivity().startActivity(new Intent(getActivity(), PostDetailsActivity.class).putExtra("post_id", bean.getId()));
            }
        });
        findSelectedView.setAdapter(selectedAdapter);
        // Turning refreshing on after the listener is set runs onRefresh, which makes the first
        // getData call.
        if (findSelectedView != null) {
            findSelectedView.setRefreshing(true);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header tabs exist once initRecyclerView has run inside onCreateView, so their clicks
        // can be wired here.
        selected_remen.setOnClickListener(this);
        selected_tuijian.setOnClickListener(this);
    }

    /**
     * Parses jsonString as a list of IndexBanner and gives it to the header banner, sized to the
     * full screen width and half that height; a 1080-pixel-wide screen gives a 1080 by 540 banner.
     */
    private void initBannner(String jsonString) {
        Log.e("banner", jsonString);
        Gson gson = new Gson();

        List<IndexBanner> banners = gson.fromJson(jsonString, new TypeToken<List<IndexBanner>>() {
        }.getType());
        int devWidth = ScreenUtil.getScreenWidth(getActivity());
        int devHeight = devWidth / 2;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                devHeight);

        mBanner.setLayoutParams(layoutParams);

        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });

        // Each banner page, built from layout_imageview, has its img_banner loaded with Glide from
        // the model's image URL, using the application context.
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                ImageView imageView = view.findViewById(R.id.img_banner);
                IndexBanner banner1 = (IndexBanner) model;
                Glide.with(getActivity().getApplicationContext()).load(banner1.getImg_url()).into(imageView);
            }
        });
        // Auto-play runs only with two or more banners; a single banner stays still.
        mBanner.setAutoPlayAble(banners.size() > 1);

        mBanner.setIsClipChildrenMode(true);
        mBanner.setData(R.layout.layout_imageview, banners, null);


    }

    /**
     * Posts to Api.getRecommend without signature or timestamp and, on a "200" code, fills the
     * banner and both lists from the one reply.
     */
    private void getData() {
        PostRequest postRequest = EasyHttp.post(Api.getRecommend)
                .sign(false)
                .timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                findSelectedView.refreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                // A reply that comes after the user left the screen is dropped.
                if (!isAdded()) return;
                try {
                    Log.e("response", response);
                    JSONObject rootjson = new JSONObject(response);
                    String dataString = rootjson.optString("data");
                    String code = rootjson.optString("code");
                    // Any other code leaves the banner and lists untouched but still reaches the
                    // tab click below.
                    if (code.equals("200")) {
                        JSONObject data_json = new JSONObject(dataString);
                        String banner = data_json.optString("banner");
                        String recomList = data_json.optString("recomList");
                        String hotData = data_json.optString("hotData");
                        if (!StringUtils.isEmpty(banner)) {
                            initBannner(banner);
                        }
                        if (!TextUtils.isEmpty(recomList)) {
                            Gson gson = new Gson();
                            itemBeanHomeFragLists = gson.fromJson(recomList, new TypeToken<List<ItemBeanHomeFragList>>() {
                            }.getType());
                            selectedAdapter.setListAll(itemBeanHomeFragLists);
                            findSelectedView.refreshComplete();
                        }
                        if (!TextUtils.isEmpty(hotData)) {
                            Gson gson = new Gson();
                            itemBeanHomeFragListsH = gson.fromJson(hotData, new TypeToken<List<ItemBeanHomeFragList>>() {
                            }.getType());
                            selectedAdapter.setListAll(itemBeanHomeFragLists);
                            findSelectedView.refreshComplete();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs even after a non-200 code or a JSON error, and onClick calls
                // refreshComplete, so every reply that gets here ends the refresh. With
                // CurrentPage 1, the selected_remen tab is clicked and the hotData list is shown.
                if (CurrentPage == 0) {
                    selected_tuijian.callOnClick();
                } else {
                    selected_remen.callOnClick();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selected_remen:
                selected_rm_txt.setTextColor(getResources().getColor(R.color.first_remen));
                selected_tj_txt.setTextColor(getResources().getColor(R.color.first_defo));
                selected_rm_txt.setTextSize(20f);
                selected_tj_txt.setTextSize(18f);
                selectedAdapter.setListAll(itemBeanHomeFragListsH);
                findSelectedView.refreshComplete();
                CurrentPage = 1;
                break;
            case R.id.selected_tuijian:
                selected_rm_txt.setTextColor(getResources().getColor(R.color.first_defo));
                selected_tj_txt.setTextColor(getResources().getColor(R.color.first_tuijian));
                CurrentPage = 0;
                selected_rm_txt.setTextSize(18f);
                selected_tj_txt.setTextSize(20f);
                selectedAdapter.setListAll(itemBeanHomeFragLists);
                findSelectedView.refreshComplete();
                break;

        }
    }

}
