/*
 * Shows one order's details. The order id is read from the intent, the text and image views are
 * looked up, and the order is fetched from the server on every onStart. A "200" reply with
 * non-empty data is parsed into ProOrderDetailBean and copied into the views, with the status code
 * turned into a label. A second request, to confirm goods received, posts the user and order id
 * but does nothing with its reply.
 */
package com.telnoza.qinyitong.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.personal.order.ProOrderDetailBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-我的订单-订单详情
 */
public class MyOrderDetailsActivity extends BasesActivity {

    /**
     * Taken from the "id" intent extra and sent as the "id" parameter of both requests.
     */
    private String pro_id;
    /**
     * Read from the "type" intent extra, defaulting to 1 when the extra is absent.
     */
    private int type;
    @BindView(R.id.pay_wait_layout)
    RelativeLayout pay_wait_layout;

    private TextView order_num,
            order_num2,
            order_createtime,
            order_paytime,
            order_sendtime,
            order_endtime,
            pro_name,
            server_name,
            pro_color,
            pro_price,
            pro_price2,
            server_status,
            order_wuliuname,
            order_wuliu_num,
            user_name,
            user_phone,
            user_address;
    private ImageView pro_img, pro_logo;

    private ProOrderDetailBean proOrderDetailBean;
    private TextView go_sure;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        initToolBar("订单详情页", true, "", true);


    }

    @Override
    protected void initViews() {
        pro_id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        order_num = findViewById(R.id.order_num);
        order_num2 = findViewById(R.id.order_num2);
        order_createtime = findViewById(R.id.order_createtime);
        order_paytime = findViewById(R.id.order_paytime);
        order_sendtime = findViewById(R.id.order_sendtime);
        order_endtime = findViewById(R.id.order_endtime);
        pro_img = findViewById(R.id.pro_img);
        pro_logo = findViewById(R.id.pro_logo);
        pro_name = findViewById(R.id.pro_name);
        pro_color = findViewById(R.id.pro_color);
        pro_price = findViewById(R.id.pro_price);
        pro_price2 = findViewById(R.id.pro_price2);
        server_name = findViewById(R.id.server_name);
        server_status = findViewById(R.id.server_status);
        order_wuliuname = findViewById(R.id.order_wuliuname);
        order_wuliu_num = findViewById(R.id.order_wuliu_num);
        user_name = findViewById(R.id.user_name);
        user_phone = findViewById(R.id.user_phone);
        user_address = findViewById(R.id.user_address);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetches again each time the activity becomes visible, so the views show the latest
        // server state after returning from another screen.
        getData();
    }

    private void getData() {
        EasyHttp.post(Api.personalOrderDetail)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("id", pro_id)
                .sign(false)
                .timeStamp(false)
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
                            // Needs both a "200" code and a non-empty data string; otherwise the
                            // views keep their previous text. A reply that is not JSON is only
                            // logged.
                            if (jsonObject.optString("code").equals("200") && !TextUtils.isEmpty(data)) {
                                proOrderDetailBean = new GsonUtils<ProOrderDetailBean>().getBeanEasyData(data, ProOrderDetailBean.class);
                                initViewData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initViewData() {
        order_num.setText(proOrderDetailBean.getOrder_num());
        order_num2.setText(proOrderDetailBean.getOrder_num());
        order_createtime.setText(proOrderDetailBean.getCreate_time());
        order_paytime.setText(proOrderDetailBean.getCreate_time());
        order_sendtime.setText(proOrderDetailBean.getCreate_time());
        order_endtime.setText(proOrderDetailBean.getCreate_time());
        // Glide is given the application context, so the image request is not tied to this
        // activity's lifecycle.
        Glide.with(mContext.getApplicationContext()).load(proOrderDetailBean.getImg_url()).into(pro_img);
        pro_name.setText(proOrderDetailBean.getName());
        server_name.setText(proOrderDetailBean.getBus_name());
        pro_color.setText(proOrderDetailBean.getProduct_type());
        pro_price.setText(proOrderDetailBean.getPay_price());
        pro_price2.setText(proOrderDetailBean.getPay_price());
        order_wuliuname.setText(proOrderDetailBean.getExpress_name());
        order_wuliu_num.setText(proOrderDetailBean.getExpress_num());
        // getAddressinfo must return non-null, or the address lines throw NullPointerException.
        user_name.setText(proOrderDetailBean.getAddressinfo().getName());
        user_phone.setText(proOrderDetailBean.getAddressinfo().getMobile());
        // Address and detail are joined with no separator, for example "A" and "B" give "AB".
        user_address.setText(proOrderDetailBean.getAddressinfo().getAddress() +
                proOrderDetailBean.getAddressinfo().getAddress_detail());

        // Switching on a null status throws NullPointerException. Codes other than "1" to "7"
        // leave server_status unchanged; for example, "6" shows 交易完成.
        switch (proOrderDetailBean.getStatus()) {
            case "1":
                server_status.setText("待付款");
                break;
            case "2":
                server_status.setText("待发货");
                break;
            case "3":
                server_status.setText("待收货");
                break;
            case "4":
                server_status.setText("待评价");
                break;
            case "5":
                server_status.setText("付款失败");
                break;
            case "6":
                server_status.setText("交易完成");
                break;
            case "7":
                server_status.setText("已退款");
                break;
        }
    }

    /**
     * Posts the user id and the given order id to confirm goods. A successful reply is parsed but
     * nothing is updated, and an error is only passed to the base callback.
     */
    private void getConfirmgoods(String id) {
        EasyHttp.post(Api.personalConfirmGoods)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("id", id)
                .sign(false)
                .timeStamp(false)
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
                            if (jsonObject.optString("code").equals("200") && !TextUtils.isEmpty(data)) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
