/*
 * Loads the user's cart from the server and lets rows be selected, have their quantities changed,
 * and be deleted or checked out. Selection lives in boxCheck, one Boolean per row in the same
 * order as shopCarBeans, and getData rebuilds both lists. getSumPrice, boxCheckReSet and the pay
 * click all index boxCheck by cart position, so boxCheck must hold at least as many entries as
 * shopCarBeans. Quantity and delete requests go to the server first and change local state only
 * when the reply's code is "200". A PayMode event with flag shopCarOrder empties the cart and
 * reloads it.
 */
package com.telnoza.qinyitong.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.find.shop.ShopCarListAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.interfaces.find.ShopCarProductNumUpLow;
import com.telnoza.qinyitong.model.PayMode;
import com.telnoza.qinyitong.model.ShopCarBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MineShopCar extends BasesActivity {
    @BindView(R.id.righttitle)
    AppCompatTextView righttitle;
    @BindView(R.id.wallet_recycler)
    RecyclerView walletRecycler;
    @BindView(R.id.shop_car_check_all)
    ImageView shop_car_check_all;
    @BindView(R.id.shop_product_price)
    TextView shop_product_price;
    @BindView(R.id.shop_car_del_now)
    TextView shop_car_del_now;
    @BindView(R.id.shop_car_pay_now)
    TextView shop_car_pay_now;

    ShopCarListAdapter shopCarListAdapter;
    /**
     * Replaced by a new list on each successful load rather than cleared; only getPayResult clears
     * it in place.
     */
    private List<ShopCarBean> shopCarBeans = new ArrayList<>();
    private boolean isShowCheckBox = true;
    /**
     * Tracks whether every row is selected and drives the shop_car_check_all icon through
     * isCheckAllCkeck.
     */
    private boolean isCheckAll = false;
    private List<Boolean> boxCheck = new ArrayList<>();
    private List<Boolean> boxCheckEdit = new ArrayList<>();
    /**
     * Sum of price times number over the selected rows, rebuilt from zero by getSumPrice.
     */
    private Double sumPrice = 0.00;
    private int payWay = 1;
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life so that getPayResult can receive PayMode
        // events; onDestroy unregisters it to pair with this call.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopcar_list;
    }

    @Override
    protected void initData() {
        initToolBar("购物车列表", true, "编辑", true);
    }

    @Override
    protected void initViews() {
        // The adapter gets isShowCheckBox and boxCheck at construction and reports quantity taps
        // and checkbox changes back through these callbacks, each with a row index.
        shopCarListAdapter = new ShopCarListAdapter(mContext, isShowCheckBox, boxCheck, new ShopCarProductNumUpLow() {
            @Override
            public void upNum(int index) {
                int i = shopCarBeans.get(index).getNumber();
                // Asks for one more than the current number, e.g. 2 becomes 3; the bean changes
                // only once the server accepts it.
                i = i + 1;
                //购物车 上
                setNumUp(shopCarBeans.get(index).getProduct_id(), shopCarBeans.get(index).getType_id(), i, index);
            }

            @Override
            public void lowNum(int index) {
                //购物车 下
                int i = shopCarBeans.get(index).getNumber();
                // A number of 0 stays 0 instead of going to -1, and the request still goes out.
                if (i > 0) i = i - 1;
                // Passes the row's cart id, not its product id; i is kept only for the local
                // update, since setNumLow sends just the id.
                setNumLow(shopCarBeans.get(index).getId(), i, index);
            }

            @Override
            public void checkBox() {
                // Counts the selected rows. When all are selected, including an empty list where 0
                // equals size 0, isCheckAll is turned on.
                int ss = 0;
                for (Boolean b : boxCheck) {
                    if (b) ss++;
                }
                if (ss == boxCheck.size()) {
                    isCheckAll = true;
                } else {
                    isCheckAll = false;
                }

                isCheckAllCkeck();

                getSumPrice();
            }
        });
        walletRecycler.setAdapter(shopCarListAdapter);
        getData();

    }

    private void getData() {
        // Clearing before the request means old selections never survive a reload; the success
        // handler adds one false per row.
        boxCheck.clear();
        PostRequest postRequest = EasyHttp.post(Api.personalClickShopCart)
                .params("user_id", MyApplication.userBean.getId() + "")
                .sign(false)
                .timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String response) {

                try {
                    Log.e("response", response);
                    JSONObject object = new JSONObject(response);
                    String data = object.optString("data");
                    // Any code other than "200" leaves shopCarBeans as it was.
                    if (object.optString("code").equals("200")) {
                        shopCarBeans = new Gson().fromJson(data, new TypeToken<List<ShopCarBean>>() {
                        }.getType());
                        // "data":null or a missing data field gives an empty cart.
                        if (shopCarBeans == null) shopCarBeans = new ArrayList<>();
                        shopCarListAdapter.setListAll(shopCarBeans);
                        shopCarListAdapter.notifyDataSetChanged();
                        if (shopCarBeans != null)
                            for (ShopCarBean shopCarBean : shopCarBeans) {
                                boxCheck.add(false);
                            }
                        // All rows are unselected right after a reload, so this shows ￥0.0.
                        getSumPrice();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void delProduct() {
        String ss = "";
        // Joins the ids of selected rows, each followed by a comma, e.g. rows 0 and 2 with ids 7
        // and 9 give "7,9,".
        for (int i = 0; i < boxCheck.size(); i++) {
            if (boxCheck.get(i))
                ss = ss + shopCarBeans.get(i).getId() + ",";
        }
        // An empty string means no row was selected, so a toast replaces the request.
        if (ss.length() > 1) {
            ss.substring(0, ss.length() - 2);
        } else {
            showToast("没有选中任何物品！");
            return;
        }

        PostRequest postRequest = EasyHttp.post(Api.personalDelShopCar)
                .params("user_id", MyApplication.userBean.getId() + "")
                .params("ids", ss)
                .sign(false)
                .timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String response) {

                try {
                    Log.e("response", response);
                    JSONObject object = new JSONObject(response);
                    object.optString("data");
                    if (object.optString("code").equals("200")) {
                        // Reloading after a delete rebuilds the list and clears every selection.
                        getData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void setNumUp(String product_id, int type_id, int i, int index) {
        PostRequest postRequest = EasyHttp.post(Api.personalAddCart)
                .params("user_id", MyApplication.userBean.getId() + "")
                .params("product_id", product_id)
                .params("type_id", type_id + "")
                .params("number", i + "")
                .sign(false)
                .timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String response) {

                try {
                    Log.e("response", response);
                    JSONObject object = new JSONObject(response);
                    object.optString("data");
                    if (object.optString("code").equals("200")) {
                        // Writes the number captured when the request was made into the row at
                        // that index, then redraws and recomputes the total.
                        shopCarBeans.get(index).setNumber(i);
                        shopCarListAdapter.notifyDataSetChanged();
                        getSumPrice();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Sends only the cart id, so the server decides the new quantity; i is used just for the local
     * update on success.
     */
    private void setNumLow(String product_id, int i, int index) {
        PostRequest postRequest = EasyHttp.post(Api.personalDecCart)
                .params("user_id", MyApplication.userBean.getId() + "")
                .params("id", product_id + "")
                .sign(false)
                .timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String response) {

                try {
                    Log.e("response", response);
                    JSONObject object = new JSONObject(response);
                    object.optString("data");
                    if (object.optString("code").equals("200")) {
                        shopCarBeans.get(index).setNumber(i);
                        shopCarListAdapter.notifyDataSetChanged();
                        getSumPrice();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @OnClick({R.id.shop_car_del_now, R.id.shop_car_pay_now, R.id.righttitle, R.id.shop_car_check_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_car_check_all:
                // Flips the all-selected state and copies it to every row, so a second tap clears
                // them all.
                isCheckAll = !isCheckAll;
                for (int i = 0; i < boxCheck.size(); i++) {
                    boxCheck.set(i, isCheckAll);
                }
                isCheckAllCkeck();
                shopCarListAdapter.notifyDataSetChanged();
                getSumPrice();
                break;
            case R.id.righttitle:
                // Each tap switches between edit mode, which shows delete and a 取消 label, and
                // normal mode, which shows pay and 编辑; either way all selections are reset and the
                // total is recomputed.
                isEdit = !isEdit;
                if (isEdit) {
                    shop_car_del_now.setVisibility(View.VISIBLE);
                    shop_car_pay_now.setVisibility(View.GONE);
                    righttitle.setText("取消");
                } else {
                    righttitle.setText("编辑");
                    shop_car_del_now.setVisibility(View.GONE);
                    shop_car_pay_now.setVisibility(View.VISIBLE);
                }
                boxCheckReSet();
                getSumPrice();
                shopCarListAdapter.setEditStatus(true);
                shopCarListAdapter.notifyDataSetChanged();

                ///编辑状态
                break;
            case R.id.shop_car_del_now:
                //删除物品
                delProduct();
                break;
            case R.id.shop_car_pay_now:
                //支付
                int i = 0;
                // g copies boxCheck at click time in shopCarBeans order and is passed as the
                // boolean array "Checked" inside the "bundle" extra.
                boolean g[] = new boolean[boxCheck.size()];
                for (i = 0; i < boxCheck.size(); i++) {
                    g[i] = boxCheck.get(i);
                }
                int s = 0;
                for (i = 0; i < boxCheck.size(); i++) {
                    if (boxCheck.get(i)) s++;
                }
                // With no row selected, the tap does nothing.
                if (s > 0) {
                    Intent intent = new Intent(MineShopCar.this, MineShopCarOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBooleanArray("Checked",g);
                    intent.putExtra("bundle",bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    private void isCheckAllCkeck() {
        if (isCheckAll) {
            shop_car_check_all.setImageResource(R.mipmap.shop_selected);
        } else {
            shop_car_check_all.setImageResource(R.mipmap.shop_noselect);
        }
    }

    /**
     * Example: two selected rows, one priced "12.5" with number 2 and one priced "3" with number
     * 1, give 25.0 + 3.0, shown as ￥28.0. A price string that is not a number throws
     * NumberFormatException.
     */
    private void getSumPrice() {
        sumPrice = 0.00;
        for (int i = 0; i < shopCarBeans.size(); i++) {
            if (boxCheck.get(i))
                sumPrice = sumPrice + (Double.parseDouble(shopCarBeans.get(i).getProduct_price()) * shopCarBeans.get(i).getNumber());
        }

        shop_product_price.setText("￥" + sumPrice);
    }

    // Updates views, so it has to run on the main thread
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPayResult(PayMode payMode) {
        // getFlag() must be non-null here, and other flags are ignored. Clearing both lists first
        // lets getSumPrice show ￥0.0 before getData reloads.
        if (payMode.getFlag().equals("shopCarOrder")) {
            shopCarBeans.clear();
            isCheckAll = false;
            boxCheck.clear();
            sumPrice = 0.00;
            getSumPrice();
            getData();
        }

    }

    /**
     * Resets only the indexes below shopCarBeans.size(); isCheckAll and the check-all icon stay as
     * they were.
     */
    private void boxCheckReSet() {
        for (int i = 0; i < shopCarBeans.size(); i++) {
            boxCheck.set(i,false);
        }

    }
}
