/*
 * Lists the user's orders of one type and handles the actions on them: cancel, confirm receipt and
 * pay. type is read from the arguments in onCreate, passed to MyOrderAdapter and sent with the
 * order-list request, and each refresh replaces the rows with the server's list. Paying is a chain
 * of requests: getDefAddress fetches the default address and stores its id, popSelectPayway
 * records the chosen method in payWay, and getOrderInfo sends both with the order and hands the
 * returned data to the WeChat or Alipay pay call. A confirmed receipt or a cancel the server
 * accepts starts a new refresh, so the list is fetched again.
 */
package com.telnoza.qinyitong.fragment.myfragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.my.MyOrderAdapter;
import com.telnoza.qinyitong.interfaces.my.ProductOrderInter;
import com.telnoza.qinyitong.model.AddressDefault;
import com.telnoza.qinyitong.model.personal.order.OrderBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.paypackage.PayForAliAndWx;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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

public class MyOrderFragment extends Fragment {
    XRecyclerView orderXr;
    MyOrderAdapter myOrderAdapter;
    List<OrderBean> orderBeanList = new ArrayList<>();
    /**
     * page is set to 1 on each refresh but is not sent with any request here.
     */
    private int type, page;
    /**
     * 1 means WeChat Pay and 2 means Alipay. It is set in popSelectPayway and read by
     * getOrderInfo, both for the request and to choose the pay call.
     */
    private int payWay = 1;
    private AddressDefault addressDefault;//默认地址对象
    /**
     * Stays empty until getDefAddress succeeds; getOrderInfo is only reached after it has been
     * set.
     */
    private String addressId = "";//地址id
    private IWXAPI iwxapi;//微信相关
    public MyOrderFragment() {
    }

    /**
     * Puts type in the arguments as well, so a fragment the framework recreates with the
     * no-argument constructor restores it in onCreate.
     */
    public MyOrderFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) type = getArguments().getInt("type");
        // Created and registered with the app id once per fragment creation; getOrderInfo passes
        // this instance to payWithWechat.
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), Api.WX_APPID);
        iwxapi.registerApp(Api.WX_APPID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, null);
        orderXr=view.findViewById(R.id.order_xr);
        initView();
        return view;
    }
    private void initView() {
        orderXr.setHasFixedSize(true);
        // Load more is turned on, but onLoadMore only ends the loading state, so the list holds
        // exactly what one getData call returned.
        orderXr.setLoadingMoreEnabled(true);
        orderXr.setFootViewText("加载中", "暂无更多数据");
        orderXr.setLoadingMoreEnabled(true);
        orderXr.setRefreshProgressStyle(2);
        orderXr.setLoadingMoreProgressStyle(2);
        orderXr.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing here empties the screen at once; getData clears again before adding the
                // new rows.
                orderBeanList.clear();
                page=1;
                getData();
            }

            @Override
            public void onLoadMore() {
                orderXr.loadMoreComplete();
            }
        });
        // The adapter also receives type, and its callbacks route each row action to one of the
        // request methods below.
        myOrderAdapter = new MyOrderAdapter(getActivity(), type , new ProductOrderInter() {
            @Override
            public void proCancle(String id) {
                getCancleOrder(id);
            }

            @Override
            public void proPay(OrderBean orderBean) {
               getDefAddress(orderBean);
            }

            @Override
            public void proDelete(String id) {

            }

            @Override
            public void dosure(OrderBean orderBean) {
                // The order number is what the server receives as the id of the order to confirm.
                getConfirmgoods(orderBean.getOrder_num());
            }
        });
        orderXr.setAdapter(myOrderAdapter);
        // Starts the first load as soon as the view is built; onStart starts the same refresh on
        // later returns.
        orderXr.setRefreshing(true);
    }
    /**
     * The id goes out under the "type" parameter. On "200" a refresh starts so the list is fetched
     * again from the server.
     */
    private void getCancleOrder(String id) {
        PostRequest postRequest = EasyHttp.post(Api.personalCancelOrder)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("type",id).sign(false).timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("response" ,response);
                    JSONObject jsonObject  = new JSONObject(response);
                    String data =jsonObject.optString("data");
                    String code=jsonObject.optString("code");
                    if (code.equals("200")) {
                        orderXr.setRefreshing(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Asks for the order list for this fragment's type. Unlike the collection list, the result
     * replaces the rows instead of being appended.
     */
    private void getData() {
        PostRequest postRequest = EasyHttp.post(Api.personalPayOrder)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("type", "" + type).sign(false).timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                orderXr.refreshComplete();
                orderXr.loadMoreComplete();
            }
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("response" ,response);
                    JSONObject jsonObject  = new JSONObject(response);
                    String data =jsonObject.optString("data");
                    String code=jsonObject.optString("code");
                    // A "200" replaces the rows, with none when data is empty. Otherwise the
                    // current rows stay on screen.
                    if (code.equals("200")) {
                        Gson gson = new Gson();
                        orderBeanList.clear();
                        Type type = new TypeToken<List<OrderBean>>(){}.getType();
                        List<OrderBean> orders = gson.fromJson( data, type);
                        if (orders != null) orderBeanList.addAll(orders);
                        myOrderAdapter.setListAll(orderBeanList);
                    }
                    // Both end calls run for any response that parses, so the indicators stop
                    // whether or not the code was "200".
                    orderXr.refreshComplete();
                    orderXr.loadMoreComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Sends the given id, here the order number, with the user id to mark the goods as received.
     */
    private void getConfirmgoods(String id) {
        PostRequest postRequest = EasyHttp.post(Api.personalConfirmGoods)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("id", id).sign(false).timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                orderXr.refreshComplete();
                orderXr.loadMoreComplete();
            }
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("response" ,response);
                    JSONObject jsonObject  = new JSONObject(response);
                    String data =jsonObject.optString("data");
                    String code=jsonObject.optString("code");
                    // Needs a "200" code and a non-empty data value before refreshing; if either
                    // is missing the list is left untouched.
                    if (code.equals("200") && !TextUtils.isEmpty(data)) {
                       orderXr.refresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // orderXr is null before onCreateView; once it exists, every start of the fragment reloads
        // the list.
        if (orderXr!=null){
            orderXr.setRefreshing(true);
        }
    }
    //选择支付方式
    private void popSelectPayway(OrderBean orderBean) {
        new XPopup.Builder(getActivity())
                .asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"}
                        , new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    payWay = 1;
                                } else {
                                    payWay = 2;
                                }
                                getOrderInfo(orderBean);

                            }
                        })
                .show();
    }
    //获取订单信息
    private void getOrderInfo(OrderBean orderBean) {
        // Sends payWay, the stored addressId, the order number as number and the bean's pay price
        // as both pay_price and sum_price. addressId must already be set by getDefAddress.
        PostRequest postRequest = EasyHttp.post(Api.shopmallUnderOrder)
                .params("type", "" + payWay)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("product_id", orderBean.getProduct_id())
                .params("type_id", orderBean.getType_id())
                .params("address_id", addressId)
                .params("number", orderBean.getOrder_num())
                .params("pay_price", orderBean.getPay_price())
                .params("message", "")
                .params("sum_price", orderBean.getPay_price()).sign(false).timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("getInfo", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // On "200" the raw data string is passed unchanged to the pay call that
                    // matches payWay; any other code shows the server's msg.
                    if (code.equals("200")) {
                        ///支付接口
                        if (payWay == 1) {
                            PayForAliAndWx.getInstance().payWithWechat(iwxapi, data);
                        } else {
                            PayForAliAndWx.getInstance().payWithAli(getActivity(),data);
                        }
                    } else {
                        ToastUtils.showShortToast(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    // 获取默认收货地址信息
    private void getDefAddress(OrderBean orderBean) {
        PostRequest postRequest = EasyHttp.post(Api.personalShopmallGetAddress)
                .params("user_id", "" + MyApplication.userBean.getId()
                ).sign(false).timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("getInfo", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("200")) {
                        // Data of 10 characters or fewer counts as no address and shows a prompt
                        // instead of the pay choice; for example an empty value or "[]" stops
                        // here.
                        if (data.length() > 10){
                            addressDefault = new GsonUtils<AddressDefault>().getBeanEasyData(data, AddressDefault.class);
                            // The id is stored as a string, ready to be sent as address_id by
                            // getOrderInfo.
                            addressId = "" + addressDefault.getAddress().getId();
                            popSelectPayway(orderBean);
                        } else {
                            ToastUtils.showShortToast(getContext(), "请添加收货地址");
                        }

                    } else {
                        ToastUtils.showShortToast(getContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
