/*
 * Shows the cart items the user ticked on the previous screen, lets them change quantities, pick a
 * delivery address and pay by WeChat or Alipay. initData reads the "Checked" flags from the
 * launching intent, and initViews wires the adapter callbacks and calls getData. getData fetches
 * the whole cart and keeps only the flagged rows. Quantity changes go to the server first and
 * touch the local list only on code "200", and each change recomputes the total in getSumPrice.
 * The pay button needs a loaded address, asks for a method, then getOrderInfo posts the order and
 * hands the response to PayForAliAndWx tagged "shopCarOrder". A PayMode event with that same tag
 * closes the screen.
 */
package com.telnoza.qinyitong.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.find.shop.ShopCarListAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.interfaces.find.ShopCarProductNumUpLow;
import com.telnoza.qinyitong.model.AddressDefault;
import com.telnoza.qinyitong.model.PayMode;
import com.telnoza.qinyitong.model.ShopCarBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.paypackage.PayForAliAndWx;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MineShopCarOrderActivity extends BasesActivity {

    @BindView(R.id.wallet_recycler)
    RecyclerView walletRecycler;
    @BindView(R.id.righttitle)
    AppCompatTextView righttitle;
    @BindView(R.id.shop_car_check_all)
    ImageView shop_car_check_all;
    @BindView(R.id.shop_product_price)
    TextView shop_product_price;

    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_phone)
    TextView user_phone;
    @BindView(R.id.adress)
    TextView adress;
    @BindView(R.id.user_address_layout)
    LinearLayout user_address_layout;
    @BindView(R.id.user_address_layout1)
    LinearLayout user_address_layout1;
    /**
     * Built in initViews with the boxCheck list, so its checkBox callback can read the flags it
     * changed and recompute the select-all state and the total.
     */
    ShopCarListAdapter shopCarListAdapter;

    /**
     * Items shown; the ticked ones are ordered. Each position always matches the same index in
     * boxCheck, because getData adds to both lists together.
     */
    private List<ShopCarBean> shopCarBeans = new ArrayList<>();
    /**
     * Whole cart as the server returns it, in the order that the check array indexes.
     */
    private List<ShopCarBean> shopCarBeanss = new ArrayList<>();
    /**
     * Edit mode for the list, flipped by the right title and passed to the adapter's
     * setEditStatus.
     */
    private boolean isShowCheckBox = false;
    /**
     * True when every boxCheck flag is true; it picks the select-all icon.
     */
    private boolean isCheckAll = false;
    /**
     * One flag per row of shopCarBeans; getData starts each one at true.
     */
    private List<Boolean> boxCheck = new ArrayList<>();
    /**
     * Total of price × quantity over ticked rows, rebuilt by getSumPrice and sent as sum_price.
     */
    private Double sumPrice = 0.0;
    /**
     * 1 means WeChat and 2 means Alipay; set by the pay popup and sent as the order's "type".
     */
    private int payWay = 1;

    /**
     * WeChat API handle, registered in initData and passed to payWithWechat.
     */
    private IWXAPI api;

    /**
     * Flags from the previous screen; index i refers to item i of the cart list the server
     * returns.
     */
    private boolean[] check = null;
    /**
     * Stays null until getDefAddress parses a response; the pay button refuses to go on while it
     * is null or has an empty name.
     */
    private AddressDefault addressDefault;
    /**
     * Empty until an address loads; sent as address_id.
     */
    private String addressId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for PayMode events; onDestroy unregisters, so the two calls stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        initToolBar("购物车列表", true, "", true);
        api = WXAPIFactory.createWXAPI(this, Api.WX_APPID);
        api.registerApp(Api.WX_APPID);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Expects the intent to carry a "bundle" extra holding a "Checked" boolean array.
        // getData's response handler reads check, so it must be set before that response comes
        // back.
        check = bundle.getBooleanArray("Checked");

    }

    @Override
    protected void initViews() {
        shopCarListAdapter = new ShopCarListAdapter(mContext, isShowCheckBox, boxCheck, new ShopCarProductNumUpLow() {
            @Override
            public void upNum(int position) {

                // Sends the new total, not a delta: a quantity of 3 posts number=4. The row
                // changes only when the server answers "200".
                int num = shopCarBeans.get(position).getNumber();
                num += 1;
                setNumUp(shopCarBeans.get(position).getProduct_id(), shopCarBeans.get(position).getType_id(), num, position);
            }

            @Override
            public void lowNum(int position) {
                // A quantity of 1 never goes lower; the toast shows and no request is made. For 4
                // the new value is 3, applied after the server accepts.
                int num = shopCarBeans.get(position).getNumber();
                if (num > 1) {
                    num -= 1;
                    setNumLow(shopCarBeans.get(position).getId(), num, position);
                } else {
                    showToast("商品数量不能少于1件");
                }
            }

            @Override
            public void checkBox() {
                // Counts ticked rows. Select-all turns on only when that count equals the list
                // size, so an empty list also counts as all ticked (0 == 0).
                int j = 0;
                for (Boolean aBoolean : boxCheck) {
                    if (aBoolean) {
                        j += 1;
                    }
                }

                if (j == boxCheck.size()) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so an address edited in MyAdressActivity shows up on return.
        getDefAddress();
    }

    private void getData() {
        EasyHttp.post(Api.personalClickShopCart)
                .params("user_id", "" + MyApplication.userBean.getId())
                .sign(false)//不使用公共参数
                .timeStamp(false)//不使用时间戳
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
                            // Only code "200" fills the list; any other code leaves the screen
                            // empty without a message.
                            if (code.equals("200")) {
                                shopCarBeanss = new Gson().fromJson(data, new TypeToken<List<ShopCarBean>>() {
                                }.getType());
                                if (shopCarBeanss != null) {
                                    // keep only the cart items that were checked on the previous screen
                                    for (int i = 0; i < check.length; i++) {
                                        // For check {true, false, true}, cart items 0 and 2 are
                                        // kept and two true flags are added. The server list must
                                        // have at least check.length items.
                                        if (check[i]) {
                                            shopCarBeans.add(shopCarBeanss.get(i));
                                            boxCheck.add(true);
                                        }
                                    }
                                }
                                // The list is filled only after the network reply, so the adapter
                                // and total are refreshed here.
                                shopCarListAdapter.setListAll(shopCarBeans);
                                shopCarListAdapter.notifyDataSetChanged();
                                getSumPrice();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getDefAddress() {
        EasyHttp.post(Api.personalShopmallGetAddress)
                .params("user_id", "" + MyApplication.userBean.getId())
                .sign(false)//不使用公共参数
                .timeStamp(false)//不使用时间戳
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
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
                            String message = jsonObject.optString("msg");
                            if (code.equals("200")) {
                                // Only a data string longer than 10 characters is parsed; a
                                // shorter one, such as "[]", shows the toast and leaves
                                // addressDefault as it was.
                                if (data.length() > 10) {
                                    addressDefault = new GsonUtils<AddressDefault>().getBeanEasyData(data, AddressDefault.class);
                                    // An empty name shows user_address_layout1 and hides the
                                    // filled layout; both layouts open MyAdressActivity.
                                    if (TextUtils.isEmpty(addressDefault.getAddress().getName())) {
                                        user_address_layout1.setVisibility(View.VISIBLE);
                                        user_address_layout.setVisibility(View.GONE);
                                    } else {
                                        user_address_layout.setVisibility(View.VISIBLE);
                                        user_address_layout1.setVisibility(View.GONE);
                                    }
                                    user_name.setText(addressDefault.getAddress().getName());
                                    user_phone.setText(addressDefault.getAddress().getMobile());
                                    // Area and detail are joined with no separator between them.
                                    adress.setText(addressDefault.getAddress().getAddress() + addressDefault.getAddress().getAddress_detail());
                                    addressId = addressDefault.getAddress().getId() + "";

                                } else {
                                    showToast("请添加收货地址");
                                }

                            } else {
                                showToast(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setNumUp(String productId, int typeId, int num, int position) {
        EasyHttp.post(Api.personalAddCart)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("product_id", productId)
                .params("type_id", "" + typeId)
                .params("number", "" + num)
                .sign(false)//不使用公共参数
                .timeStamp(false)//不使用时间戳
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
                                // num and position are captured from the call. The local count
                                // matches what the server accepted, and the total is recomputed
                                // from it.
                                shopCarBeans.get(position).setNumber(num);
                                shopCarListAdapter.notifyDataSetChanged();
                                getSumPrice();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setNumLow(String id, int num, int position) {
        // Only the cart row id is sent, with no number. num is the value the caller worked out and
        // is applied locally on success.
        EasyHttp.post(Api.personalDecCart)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("id", "" + id)
                .sign(false)//不使用公共参数
                .timeStamp(false)//不使用时间戳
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
                                shopCarBeans.get(position).setNumber(num);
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
     * One handler for the five bound views; the binding class routes each of their clicks here.
     */
    @OnClick({R.id.righttitle, R.id.shop_car_check_all, R.id.shop_car_pay_now, R.id.user_address_layout, R.id.user_address_layout1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.righttitle:
                isShowCheckBox = !isShowCheckBox;
                shopCarListAdapter.setEditStatus(isShowCheckBox);
                shopCarListAdapter.notifyDataSetChanged();
                break;
            case R.id.shop_car_check_all:
                // Flips the select-all state and forces every row flag to match. The icon, list
                // and total are then brought in line, the same way the adapter's checkBox path
                // does it.
                isCheckAll = !isCheckAll;
                for (int i = 0; i < boxCheck.size(); i++) {
                    boxCheck.set(i, isCheckAll);
                }
                if (isCheckAll) {
                    shop_car_check_all.setImageResource(R.mipmap.shop_selected);
                } else {
                    shop_car_check_all.setImageResource(R.mipmap.shop_noselect);
                }
                shopCarListAdapter.notifyDataSetChanged();
                getSumPrice();
                break;
            case R.id.shop_car_pay_now:
                // Paying needs an address with a non-empty name; a missing one stops here before
                // the popup opens.
                if (addressDefault == null || TextUtils.isEmpty(addressDefault.getAddress().getName())) {
                    showToast("收货地址不能为空！");
                    return;
                }
                new XPopup.Builder(mContext)
                        .asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // The first option (index 0) is WeChat, so it maps to 1;
                                        // any other index maps to 2.
                                        if (position == 0) {
                                            payWay = 1;
                                        } else {
                                            payWay = 2;
                                        }
                                        getOrderInfo();
                                    }
                                })
                        .show();
                break;
            case R.id.user_address_layout:
                startActivity(new Intent(this, MyAdressActivity.class));
                break;
            case R.id.user_address_layout1:
                startActivity(new Intent(this, MyAdressActivity.class));
                break;
        }
    }

    private void getOrderInfo() {
        String type_id = "";
        String number = "";
        String pay_price = "";
        String card_ids = "";
        String productId = "";
        // Builds comma-separated lists, one entry per ticked item, each followed by a comma. Two
        // items with ids 5 and 8 give "5,8,". The pay_price entry is unit price × quantity, so
        // "12.5" × 2 gives "25.0,". Unticked rows are left out, as in sum_price.
        for (int i = 0; i < shopCarBeans.size(); i++) {
            if (!boxCheck.get(i)) continue;
            productId = productId + shopCarBeans.get(i).getProduct_id() + ",";
            type_id = type_id + shopCarBeans.get(i).getType_id() + ",";
            number = number + shopCarBeans.get(i).getNumber() + ",";
            card_ids = card_ids + shopCarBeans.get(i).getId() + ",";
            pay_price += Double.parseDouble(shopCarBeans.get(i).getProduct_price()) * shopCarBeans.get(i).getNumber()+",";
        }

        String productIdSubString = productId.substring(0, productId.length());
        String typeSubString = type_id.substring(0, type_id.length());
        String numSubString = number.substring(0, number.length());
        String cardIdSubString = card_ids.substring(0, card_ids.length());
        String priceSubString = pay_price.substring(0, pay_price.length());

        // sum_price is the value from the latest getSumPrice, which sums the same ticked rows that
        // fill the lists above.
        EasyHttp.post(Api.shopmallUnderOrder)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("type", "" + payWay)
                .params("product_id", productIdSubString)
                .params("type_id", typeSubString)
                .params("address_id", addressId)
                .params("number", numSubString)
                .params("pay_price", priceSubString)
                .params("message", "")
                .params("cart_ids", cardIdSubString)
                .params("sum_price", sumPrice+"")
                .sign(false)//不使用公共参数
                .timeStamp(false)//不使用时间戳
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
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
                            String message = jsonObject.optString("msg");
                            // On "200" the response data goes to the chosen payment helper. The
                            // "shopCarOrder" tag lets getPayResult recognise the result later.
                            if (code.equals("200")) {
                                if (payWay == 1) {
                                    PayForAliAndWx.getInstance().payWithWechat(api, data, "shopCarOrder");
                                } else {
                                    PayForAliAndWx.getInstance().payWithAli(mContext, data, "shopCarOrder");
                                }
                            } else {
                                // Any other code shows the server's msg text.
                                ToastUtils.showShortToast(mContext, message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Sets the select-all icon from isCheckAll without changing any flags.
     */
    private void isCheckAllCkeck() {
        if (isCheckAll) {
            shop_car_check_all.setImageResource(R.mipmap.shop_selected);
        } else {
            shop_car_check_all.setImageResource(R.mipmap.shop_noselect);
        }

    }

    /**
     * Delivered on a background thread because of ASYNC. Only a PayMode whose flag is
     * "shopCarOrder" closes the screen; other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void getPayResult(PayMode payMode) {
        if (payMode.getFlag().equals("shopCarOrder")) {
            finish();
        }
    }

    private void getSumPrice() {
        // Starts from zero on every call, so the total never builds on an older value. An empty
        // list shows 0.0.
        sumPrice = 0.0;
        for (int i = 0; i < shopCarBeans.size(); i++) {
            if (boxCheck.get(i)) {
                // Prices are strings parsed as doubles. With "12.5" × 2 and "3" × 1 both ticked,
                // the sum is 28.0 and the label reads "￥28.0". A price that is not numeric throws
                // NumberFormatException.
                sumPrice += Double.parseDouble(shopCarBeans.get(i).getProduct_price()) * shopCarBeans.get(i).getNumber();
            }
        }
        shop_product_price.setText("￥" + sumPrice);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopcar_order_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register in onCreate so events stop reaching a finished activity.
        EventBus.getDefault().unregister(this);
    }

}
