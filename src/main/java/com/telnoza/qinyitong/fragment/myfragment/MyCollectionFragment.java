/*
 * Shows one of the user's two collection lists in a pull-to-refresh list: with type 0 the
 * collected shops, with any other type the collected commodities. A refresh, started from onStart,
 * clears the list for the current type and calls getData. getData posts the user id and type + 1,
 * then appends the parsed rows to that list and hands the whole list to the adapter. A shop row
 * can be opened in X5WebActivity or deleted on the server through deleteShopMallData, which drops
 * the row at the tapped position once the server answers "200".
 */
package com.telnoza.qinyitong.fragment.myfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.adapter.my.MyCollectionCommodtyAdapter;
import com.telnoza.qinyitong.adapter.my.MyCollectionShopMallAdapter;
import com.telnoza.qinyitong.interfaces.mycenter.CommodityCallback;
import com.telnoza.qinyitong.interfaces.mycenter.ShopMallItemCallback;
import com.telnoza.qinyitong.model.find.shopmall.CommodityBean;
import com.telnoza.qinyitong.model.personal.ShopMallBean;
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

public class MyCollectionFragment extends Fragment {
    XRecyclerView orderXr;
    MyCollectionShopMallAdapter shopMallAdapter;
    MyCollectionCommodtyAdapter myCollectionCommodtyAdapter;
    /**
     * Only the list that matches type is ever filled, and it is passed to its adapter in full
     * after every change.
     */
    private List<ShopMallBean> shopMallBeanList = new ArrayList<>();
    private List<CommodityBean> commodityBeanLists = new ArrayList<>();
    /**
     * type picks the list and the adapter: 0 for shops, any other value for commodities. page is
     * reset to 0 on refresh and raised on load more, but the request in getData carries only the
     * user id and type.
     */
    private int type, page = 0;

    public MyCollectionFragment() {
    }

    /**
     * Puts type in the arguments as well as the field, so a fragment the framework rebuilds
     * through the no-argument constructor gets it back in onCreate.
     */
    public MyCollectionFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments win over the field; with no arguments type keeps its default of 0, which
        // selects the shop list.
        if (getArguments() != null) type = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, null);
        orderXr = view.findViewById(R.id.order_xr);
        initView();
        return view;
    }

    private void initView() {
        orderXr.setHasFixedSize(true);
        // Load more is off, so each refresh loads the whole list in one request.
        orderXr.setLoadingMoreEnabled(false);
        orderXr.setFootViewText("加载中", "暂无更多数据");
        orderXr.setRefreshProgressStyle(2);
        orderXr.setLoadingMoreProgressStyle(2);
        orderXr.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing first matters because getData appends; without it each refresh would
                // add the same rows again.
                if (type == 0) {
                    shopMallBeanList.clear();
                } else {
                    commodityBeanLists.clear();
                }
                page = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
        // The adapter is chosen once here from type, and the refresh listener and getData branch
        // on the same test, so type must not change after the view is built.
        if (type == 0) {
            shopMallAdapter = new MyCollectionShopMallAdapter(getActivity(), new ShopMallItemCallback() {
                @Override
                public void deleteCallback(ShopMallBean orderItemInfoBean, int posun) {
                    // posun is the row's index in shopMallBeanList, used to remove that row after
                    // the server confirms the delete.
                    deleteShopMallData(orderItemInfoBean, posun);
                }

                @Override
                public void ComeInCallback(ShopMallBean orderItemInfoBean, int posun) {
                    ToastUtils.showShortToast(getContext(), "进入店铺" + orderItemInfoBean.getBus_name());
                    // The web page gets the shop's id as a string extra and the int 5 under
                    // "type".
                    Intent mIntent = new Intent(getActivity(), X5WebActivity.class)
                            .putExtra("id", "" + orderItemInfoBean.getBus_id())
                            .putExtra("type", 5);
                    startActivity(mIntent);
                }
            });
            orderXr.setAdapter(shopMallAdapter);
        } else {
            myCollectionCommodtyAdapter = new MyCollectionCommodtyAdapter(getActivity(), new CommodityCallback() {
                @Override
                public void itemCancelCallback(CommodityBean orderItemInfoBean, int posunion) {
                }

                @Override
                public void itemdoPayCallback(CommodityBean orderItemInfoBean, int posunion) {

                }
            });
            orderXr.setAdapter(myCollectionCommodtyAdapter);
        }
    }

    /**
     * Sends type shifted by one, so fragment type 0 asks the server for type 1 and type 1 asks for
     * type 2. Both the error and success paths end with refreshComplete so the refresh indicator
     * stops.
     */
    private void getData() {
        PostRequest postRequest = EasyHttp.post(Api.personalMyCollection)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("type", "" + (type + 1)).sign(false).timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                orderXr.refreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");
                    String code = jsonObject.optString("code");
                    // Any code other than "200", or a body that is not valid JSON, leaves the list
                    // as it was.
                    if (code.equals("200")) {
                        Gson gson = new Gson();
                        if (type == 0) {
                            // This local Type shadows the int field type for the rest of the
                            // block; the field was already read by the branch above.
                            Type type = new TypeToken<List<ShopMallBean>>() {
                            }.getType();
                            List<ShopMallBean> shopMallBeans = gson.fromJson(data, type);
                            // A null result, for example from a missing or empty data value, adds
                            // nothing, and the adapter still gets the current list.
                            if (shopMallBeans != null) shopMallBeanList.addAll(shopMallBeans);
                            shopMallAdapter.setListAll(shopMallBeanList);
                        } else {
                            Type type = new TypeToken<List<CommodityBean>>() {
                            }.getType();
                            List<CommodityBean> commodityBeans = gson.fromJson(data, type);
                            if (commodityBeans != null) commodityBeanLists.addAll(commodityBeans);
                            myCollectionCommodtyAdapter.setListAll(commodityBeanLists);
                        }
                        orderXr.refreshComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every success callback, including a non-"200" code and a JSON error.
                orderXr.refreshComplete();
            }
        });
    }

    /**
     * Deletes one collected shop on the server by the bean's id, then removes the row locally by
     * position, not by value.
     */
    private void deleteShopMallData(ShopMallBean shopMallBean, int posun) {
        PostRequest postRequest = EasyHttp.post(Api.personalDeleteCollection)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("id", "" + shopMallBean.getId()).sign(false).timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                orderXr.refreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");
                    String code = jsonObject.optString("code");
                    if (code.equals("200")) {
                        // remove(int) treats posun as an index, so it must still match the clicked
                        // row: with rows A, B, C and posun 1, B is removed and the adapter gets A,
                        // C.
                        shopMallBeanList.remove(posun);
                        shopMallAdapter.setListAll(shopMallBeanList);
                        shopMallAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                orderXr.refreshComplete();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // orderXr is null until onCreateView runs; after that, each time the fragment starts again
        // a refresh begins and the list reloads.
        if (orderXr != null) {
            orderXr.setRefreshing(true);
        }
    }
}
