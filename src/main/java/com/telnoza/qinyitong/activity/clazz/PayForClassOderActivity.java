/*
 * Runs the course purchase screen. It reads a course passed as JSON in the intent's "bundle" extra
 * and fills the name, date, purchase count, price and image views, and the user picks WeChat
 * (payWay 1, the default) or Alipay (payWay 2). Each onStart posts the course id to the buy-info
 * endpoint and replaces classListItemBean with the server's copy. Pressing pay posts user, course
 * id, price and payWay to the order endpoint and hands the returned data to PayForAliAndWx with
 * the flag "class". The activity closes when a PayMode event carrying that flag arrives on
 * EventBus.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.PayMode;
import com.telnoza.qinyitong.model.clazz.ClassListItemBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.paypackage.PayForAliAndWx;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：课程付款
 */
public class PayForClassOderActivity extends BasesActivity {

    @BindView(R.id.mTitle_pay_clazz_oder)
    TextView mTitle;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.class_price)
    TextView classPrice;
    @BindView(R.id.class_buytime)
    TextView classBuyTime;
    @BindView(R.id.class_date)
    TextView classDate;
    @BindView(R.id.weichat_select_pay_clazz_oder)
    ImageView select_1;
    @BindView(R.id.ali_select_pay_clazz_oder)
    ImageView select_2;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.pay_price)
    TextView pay_price;
    /**
     * Starts as the course parsed from the intent and is replaced by each successful buy-info
     * response; its id and price are what the order request sends.
     */
    private ClassListItemBean classListItemBean;
    private String classBeanString;
    private static String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    /**
     * Created and registered with Api.WX_APPID in onCreate, then passed to the WeChat payment call
     * in getOrderInfo.
     */
    private IWXAPI iwxapi; //微信支付api

    /**
     * type微信or支付宝
     */
    private int payWay = 1;//默认微信

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pay_clazz_oder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Needed so getPayResult receives PayMode events; paired with the unregister in onDestroy
        // so the bus drops this activity.
        EventBus.getDefault().register(PayForClassOderActivity.this);
        iwxapi = WXAPIFactory.createWXAPI(this, Api.WX_APPID);
        // Registers the app id before any payWithWechat call uses this api.
        iwxapi.registerApp(Api.WX_APPID);
    }

    @Override
    protected void initViews() {
        //获取数据
        Intent intent = getIntent();
        // The caller must put a Bundle under "bundle" holding the course JSON under "bean"; if the
        // Bundle is missing, the getString call below throws NullPointerException.
        Bundle bundle = intent.getBundleExtra("bundle");
        classBeanString = bundle.getString("bean");
        classListItemBean = new GsonUtils<ClassListItemBean>().getBeanEasyData(classBeanString, ClassListItemBean.class);
        //设置资源
        className.setText(classListItemBean.getName());
        classDate.setText(classListItemBean.getCreate_time());
        classBuyTime.setText(classListItemBean.getBuy_num());
        classPrice.setText(classListItemBean.getPrice());
        pay_price.setText(classListItemBean.getPrice());
        // Passes null when the image list is empty instead of calling get(0), which would throw on
        // an empty list.
        Glide.with(getApplicationContext())
                .load(classListItemBean.getDesc_img().isEmpty() ? null : classListItemBean.getDesc_img().get(0))
                .into(classImg);
    }

    /**
     * All four clickable views route here. The two pay-method rows swap the selected icon and set
     * payWay, which getOrderInfo reads when it builds the request and again when the response
     * arrives.
     */
    @OnClick({R.id.back_pay_clazz_oder, R.id.pay_pay_clazz_oder, R.id.wx_pay_clazz_oder, R.id.ali_pay_clazz_oder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_pay_clazz_oder:
                finish();
                break;
            case R.id.pay_pay_clazz_oder:
                //付款
                getOrderInfo();
                break;
            case R.id.wx_pay_clazz_oder:
                // For example, tapping the Alipay row and then pay sends type "2" and sends the
                // response to payWithAli.
                select_2.setImageResource(R.mipmap.no_select);
                select_1.setImageResource(R.mipmap.on_select);
                payWay = 1;
                break;
            case R.id.ali_pay_clazz_oder:
                select_1.setImageResource(R.mipmap.no_select);
                select_2.setImageResource(R.mipmap.on_select);
                payWay = 2;
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from the payment app, so the course is fetched
        // again each time; classListItemBean must already be parsed by initViews.
        getData();
    }

    @Override
    protected void initData() {
        mTitle.setText("课程视频");
    }

    /**
     * 接收支付返回结果
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void getPayResult(PayMode payBean) {
        // "class" is the flag getOrderInfo passes to PayForAliAndWx, so events tagged with any
        // other flag leave this screen open.
        if (payBean.getFlag().equals("class")) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(PayForClassOderActivity.this);
    }

    /**
     * 获取课程信息
     */
    private void getData() {
        // Posts without EasyHttp's signature and timestamp parameters.
        PostRequest request = EasyHttp.post(Api.classGetBuyInfo)
                .params("user_id", MyApplication.userBean.getId())
                .params("id", classListItemBean.getId())
                .sign(false).timeStamp(false);
        request.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("getInfo", s);
                    JSONObject jsonObject = new JSONObject(s);
                    // optString returns an empty string for a missing key, so a reply with no code
                    // goes to the failure toast; a numeric 200 is turned into the string "200" and
                    // passes.
                    String data = jsonObject.optString("data");
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("200")) {
                        //数据返回
                        classListItemBean = new GsonUtils<ClassListItemBean>().getBeanEasyData(data, ClassListItemBean.class);
                    } else {//失败
                        ToastUtils.showShortToast(PayForClassOderActivity.this, msg);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the previous bean stays in use.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo() {
        // money is the price turned into a string, and type is payWay as "1" or "2".
        PostRequest request = EasyHttp.post(Api.classGetOrderPay)
                .params("user_id", MyApplication.userBean.getId())
                .params("id", classListItemBean.getId())
                .params("money", classListItemBean.getPrice() + "")
                .params("type", payWay + "")
                .sign(false).timeStamp(false);
        request.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("getInfo", s);
                    JSONObject jsonObject = new JSONObject(s);
                    String data = jsonObject.optString("data");
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("200")) {
                        // payWay is read here, when the response arrives, not taken from the value
                        // sent with the request.
                        if (payWay == 1) {
                            //数据返回 微信
                            PayForAliAndWx.getInstance().payWithWechat(iwxapi, data, "class");
                        } else {
                            //支付宝
                            PayForAliAndWx.getInstance().payWithAli(PayForClassOderActivity.this, data, "class");
                        }
                    } else {//失败
                        ToastUtils.showShortToast(PayForClassOderActivity.this, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
