/*
 * Manages the user's delivery addresses. initViews wires the adapter's three row callbacks:
 * setting a default and deleting both go through post with their own endpoint, while editing opens
 * AddAdressActivity with the row as JSON under "json". The add button opens that activity with no
 * extra. onResume fetches personalShopmallAddressList into the adapter, and each successful post
 * fetches it again, so the list follows the server after every change. A new default is also
 * copied to MyApplication.adressData and the "adress" preferences.
 */
package com.telnoza.qinyitong.activity.my;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.my.MyAdaressAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.interfaces.mycenter.MyAdressListItemClickCallback;
import com.telnoza.qinyitong.model.personal.address.AddressDataBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.SharedPreferencesUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址管理: lists the user's addresses, adds and edits them through AddAdressActivity, and
 * makes the chosen one the default on the server, which the checkout reads back.
 */
public class MyAdressActivity extends BasesActivity {
    private RecyclerView adressRecycler;
    private MyAdaressAdapter myAdaressAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_adress;
    }

    @Override
    protected void initData() {
        initToolBar("收货地址", true, "", true);
    }

    @Override
    protected void initViews() {
        adressRecycler = findViewById(R.id.adress_recycler);
        myAdaressAdapter = new MyAdaressAdapter(mContext, new MyAdressListItemClickCallback() {
            @Override
            public void checkDefault(AddressDataBean.AddressListBean item, int position) {
                post(Api.personalShopmallDefaultAddress, item);
            }

            @Override
            public void resetAddress(AddressDataBean.AddressListBean item, int position) {
                // The whole row is serialised with Gson under "json"; the add button below sends
                // no extra, and that is the only difference between the two starts.
                startActivity(new Intent(mContext, AddAdressActivity.class).putExtra("json", new Gson().toJson(item)));
            }

            @Override
            public void deleteAddress(AddressDataBean.AddressListBean item, int position) {
                post(Api.personalShopmallDelAddress, item);
            }
        });
        adressRecycler.setAdapter(myAdaressAdapter);
        findViewById(R.id.add_adress).setOnClickListener((View v) -> startActivity(new Intent(mContext, AddAdressActivity.class)));
    }

    /**
     * AddAdressActivity only closes after a save, so the list is read again on every return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        EasyHttp.post(Api.personalShopmallAddressList)
                .params("user_id", "" + MyApplication.userBean.getId())
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code "200" touches the list, which is read from the
                            // AddressDataBean parsed out of data. Any other code, or a reply that
                            // is not JSON, leaves the previous rows in place.
                            if (jsonObject.optString("code").equals("200")) {
                                AddressDataBean addressDataBean = new GsonUtils<AddressDataBean>().getBeanEasyData(jsonObject.optString("data"), AddressDataBean.class);
                                myAdaressAdapter.setListAll(addressDataBean.getAddressList());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the address id to the endpoint, shows its message, and reloads the list on success. A
     * new default is also kept where MyApplication reads it at start-up.
     */
    private void post(String api, AddressDataBean.AddressListBean item) {
        EasyHttp.post(api)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("id", item.getId())
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server's msg is shown whatever the code, so failures reach the
                            // user as well.
                            showToast(jsonObject.optString("msg"));
                            if (jsonObject.optString("code").equals("200")) {
                                // The endpoint string tells the two actions apart: only the
                                // default call updates the stored default, and both reload the
                                // list on success. For example, deleting sends
                                // personalShopmallDelAddress, shows the message and refetches
                                // without touching adressData.
                                if (api.equals(Api.personalShopmallDefaultAddress)) {
                                    MyApplication.adressData = item;
                                    // The default is kept in memory for the running app and in the
                                    // "adress" preferences under the key "adress", so it survives
                                    // a restart.
                                    new SharedPreferencesUtils(mContext, "adress").setObject("adress", item);
                                }
                                getData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
