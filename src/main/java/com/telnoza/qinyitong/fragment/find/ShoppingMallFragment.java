/*
 * Shows a product list under a header with an image banner and four category tabs; the category is
 * sent to Api.shopmall as the type parameter, "1" to "4". Each category keeps its own item list
 * and banner JSON string in fields, so a tab whose list is filled is redrawn from there with no
 * request, while an empty one is fetched. Each onStart turns refreshing on, and the refresh
 * listener empties all four lists before fetching the current category. After a refresh, only that
 * category is cached, and the others are fetched on their next tap.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.adapter.ShoppingAdapter;
import com.telnoza.qinyitong.base.BaseFragment;
import com.telnoza.qinyitong.interfaces.find.ShopMallItemClickCallback;
import com.telnoza.qinyitong.model.IndexBanner;
import com.telnoza.qinyitong.model.find.shopmall.ShopMallBean;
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

public class ShoppingMallFragment extends BaseFragment implements View.OnClickListener {
    XBanner mBanner;
    ShoppingAdapter shoppingAdapter;
    @BindView(R.id.shopping_xrecycler)
    XRecyclerView shoppingXrecycler;

    LinearLayout piano_layout, guitar_layout, ukulele_layout, electornic_layout;
    /**
     * Item lists for types "1" to "4", in that order. A reply is appended, not swapped in, so
     * onRefresh clears all four before its fetch.
     */
    private List<ShopMallBean> infoBeanList1;
    private List<ShopMallBean> infoBeanList2;
    private List<ShopMallBean> infoBeanList3;
    private List<ShopMallBean> infoBeanList4;


    /**
     * Banner JSON last received for types "1" to "4". It is stored only when the reply also had a
     * non-empty info list, and a refresh does not clear it.
     */
    private String banner1 = "";
    private String banner2 = "";
    private String banner3 = "";
    private String banner4 = "";

    /**
     * The current category. onSuccess ignores the items of a category the user has since left,
     * so they never land in another category's cache.
     */
    private String type = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_shopping, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();


        return view;
    }

    @Override
    public boolean OnActivityKeyDown() {
        return false;
    }

    private void initRecyclerView() {
        infoBeanList1 = new ArrayList<>();
        infoBeanList2 = new ArrayList<>();
        infoBeanList3 = new ArrayList<>();
        infoBeanList4 = new ArrayList<>();

        shoppingXrecycler.setLoadingMoreEnabled(false);
        shoppingXrecycler.setRefreshProgressStyle(17);
        shoppingXrecycler.setLoadingMoreProgressStyle(17);

        // The activity's content view is passed only as a parent for layout parameters; with
        // attach set to false, the header goes into the list, not into that view.
        View header = LayoutInflater.from(getActivity()).inflate(
                R.layout.heard_shopping,
                (ViewGroup) getActivity().findViewById(android.R.id.content),
                false);

        mBanner = header.findViewById(R.id.banner);
        // The four header tabs map, in order, to types "1", "2", "3" and "4" in onClick.
        piano_layout = header.findViewById(R.id.piano_select);
        guitar_layout = header.findViewById(R.id.guitar_select);
        ukulele_layout = header.findViewById(R.id.ukulele_select);
        electornic_layout = header.findViewById(R.id.dianziqin_select);
        piano_layout.setOnClickListener(this);
        guitar_layout.setOnClickListener(this);
        ukulele_layout.setOnClickListener(this);
        electornic_layout.setOnClickListener(this);

        shoppingXrecycler.addHeaderView(header);
        shoppingXrecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // All four caches are emptied, so the fetch below for the current type builds its
                // list from nothing instead of appending to stale items.
                infoBeanList1.clear();
                infoBeanList2.clear();
                infoBeanList3.clear();
                infoBeanList4.clear();
                getData();
            }

            @Override
            public void onLoadMore() {
            }

        });
        // Tapping a product opens X5WebActivity with the product id as a string extra "id" and an
        // int extra "type" of 1.
        shoppingAdapter = new ShoppingAdapter(getActivity(), new ShopMallItemClickCallback() {
            @Override
            public void shopMallItemClickback(ShopMallBean bean, int postion) {
                getActivity().startActivity(new Intent(getActivity(), X5WebActivity.class)
                        .putExtra("id", bean.getId() + "").putExtra("type", 1));
            }
        });
        shoppingXrecycler.setAdapter(shoppingAdapter);
    }

    /**
     * Parses an IndexBanner list and sizes the banner to the screen width by half of it, so 720
     * wide gives 360 high. It then loads each page's img_banner with Glide.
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

        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                ImageView imageView = view.findViewById(R.id.img_banner);
                IndexBanner banner1 = (IndexBanner) model;
                Glide.with(getActivity().getApplicationContext()).load(banner1.getImg_url()).into(imageView);
            }
        });
        // Auto-play is on only for two or more banners.
        mBanner.setAutoPlayAble(banners.size() > 1);

        mBanner.setIsClipChildrenMode(true);
        mBanner.setData(R.layout.layout_imageview, banners, null);


    }


    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, not only the first, so coming back to this screen refetches
        // the current category and drops the other caches through onRefresh.
        if (shoppingXrecycler != null) {
            shoppingXrecycler.setRefreshing(true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.piano_select:
                type = "1";
                if (infoBeanList1.size() > 0) {
                    shoppingAdapter.setListAll(infoBeanList1);
                    shoppingXrecycler.refreshComplete();
                    // With an empty stored banner, the banner of the category shown before stays
                    // in place.
                    if (!StringUtils.isEmpty(banner1)) {
                        initBannner(banner1);
                    }
                    return;
                }
                break;
            case R.id.guitar_select:
                type = "2";
                if (infoBeanList2.size() > 0) {
                    shoppingAdapter.setListAll(infoBeanList2);
                    shoppingXrecycler.refreshComplete();
                    if (!StringUtils.isEmpty(banner2)) {
                        initBannner(banner2);
                    }
                    return;
                }
                break;
            case R.id.ukulele_select:
                type = "3";
                if (infoBeanList3.size() > 0) {
                    shoppingAdapter.setListAll(infoBeanList3);
                    shoppingXrecycler.refreshComplete();
                    if (!StringUtils.isEmpty(banner3)) {
                        initBannner(banner3);
                    }
                    return;
                }
                break;
            case R.id.dianziqin_select:
                type = "4";
                if (infoBeanList4.size() > 0) {
                    shoppingAdapter.setListAll(infoBeanList4);
                    shoppingXrecycler.refreshComplete();
                    if (!StringUtils.isEmpty(banner4)) {
                        initBannner(banner4);
                    }
                    return;
                }
                break;
        }
        getData();
    }


    private void getData() {
        // Lets onSuccess tell whether the category changed while the request was out. For example,
        // with requestType "1", a tap on guitar_select sets type to "2", and the "1" reply is then
        // dropped.
        final String requestType = type;
        PostRequest postRequest = EasyHttp.post(Api.shopmall)
                .params("type", type)
                .sign(false)
                .timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                // An error only stops the refresh spinner; the lists and banners stay unchanged.
                super.onError(e);
                shoppingXrecycler.refreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("response", response);
                    JSONObject rootjson = new JSONObject(response);
                    String dataString = rootjson.optString("data");
                    String code = rootjson.optString("code");
                    // Only a "200" code for the category still shown changes anything; other
                    // replies and a JSON error only end the refresh, after the catch.
                    if (code.equals("200") && requestType.equals(type)) {
                        Gson gson = new Gson();
                        JSONObject data_json = new JSONObject(dataString);
                        String banner = data_json.optString("banner");
                        String shoplist = data_json.optString("info");


                        // A "200" reply with a non-empty banner shows it right away, even when the
                        // info list then turns out empty.
                        if (!TextUtils.isEmpty(dataString)) {
                            if (!StringUtils.isEmpty(banner)) {
                                initBannner(banner);
                            }
                        }
                        if (!TextUtils.isEmpty(shoplist)) {
                            List<ShopMallBean> beans = gson.fromJson(shoplist, new TypeToken<List<ShopMallBean>>() {
                            }.getType());
                            // Here type equals requestType, so the items go to the cache of the
                            // category they were requested for.
                            switch (type) {
                                case "1":
                                    banner1 = banner;
                                    infoBeanList1.addAll(beans);
                                    shoppingAdapter.setListAll(infoBeanList1);
                                    break;
                                case "2":
                                    banner2 = banner;
                                    infoBeanList2.addAll(beans);
                                    shoppingAdapter.setListAll(infoBeanList2);
                                    break;
                                case "3":
                                    banner3 = banner;
                                    infoBeanList3.addAll(beans);
                                    shoppingAdapter.setListAll(infoBeanList3);
                                    break;
                                case "4":
                                    banner4 = banner;
                                    infoBeanList4.addAll(beans);
                                    shoppingAdapter.setListAll(infoBeanList4);
                                    break;
                            }

                            shoppingXrecycler.refreshComplete();
                        } else {
                            shoppingXrecycler.refreshComplete();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs on every reply, including a stale one, a non-200 code or a JSON error, so
                // the spinner stops each time.
                shoppingXrecycler.refreshComplete();
            }
        });
    }


}
