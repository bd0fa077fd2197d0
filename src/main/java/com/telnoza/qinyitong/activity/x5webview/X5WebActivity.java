package com.telnoza.qinyitong.activity.x5webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.my.MineShopCar;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.PayMode;
import com.telnoza.qinyitong.model.find.ShopTokenOrder;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.paypackage.PayForAliAndWx;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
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
 * 腾讯 X5的webview
 */
public class X5WebActivity extends BasesActivity {

    /**
     * Filled by X5WebActivity_ViewBinding from the layout; these view fields are set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.x5_web)
    WebView webView;
    @BindView(R.id.back_mine_clazz)
    ImageView goBack;
    @BindView(R.id.mTitle_mine_clazz_title)
    TextView mtitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.into_shop)
    ImageView into_shop;
    /**
     * Page selector read from the intent in initViews: 0 is the score page, 1 goods, 5 store, 2
     * points, 3 VIP recharge; any other value leaves the URL empty.
     */
    private int type = 0;
    /**
     * Score address from the "musicurl" extra, appended as it is to the type 0 page query.
     */
    private String musicUrl;
    /**
     * WeChat API handle created and registered in initData, then passed to payWithWechat when
     * payWay is 1.
     */
    private IWXAPI iwxapi;

    //腾讯官方的
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //WebView加载web资源
            if (url.contains("javascripttoapp://QinyitongRobOrder?")){
                payInfo = url.replaceAll("javascripttoapp://QinyitongRobOrder","");
                payInfo = payInfo.substring(1, payInfo.length());
                urlInfo = payInfo.split("&");
                // Stops the load the custom link started before the native flow takes over.
                view.stopLoading();
                // Paying needs the order that buying now made; before it there is nothing to pay.
                if (shopTokenOrder != null) popSelectPayway(shopTokenOrder.getData().getProduct_id());
                return true;
            }else if (url.contains("javascripttoapp://QinyitongUnderOrder?")){
                payInfo = url.replaceAll("javascripttoapp://QinyitongUnderOrder","");
                payInfo = payInfo.substring(1, payInfo.length());
                urlInfo = payInfo.split("&");
                view.stopLoading();
                // Buy now starts with an address check, and only a found address leads on to the
                // order call in getLijiBuy.
                getDefAddress();
                return true;
            }else if (url.contains("javascripttoapp://QinyitongBuyVip?")){
                payInfo = url.replaceAll("javascripttoapp://QinyitongBuyVip","");
                payInfo = payInfo.substring(1, payInfo.length());
                urlInfo = payInfo.split("&");
                view.stopLoading();
                // VIP purchase needs no stored order; the id is read from this link's own query.
                popSelectPaywayVip();
                return true;
            }else if (url.contains("tel:10000000000")){
                //拨打电话
                new CircleDialog.Builder(X5WebActivity.this).setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setText("确认要拨打客服电话吗").setWidth(0.8f)
                        .setNegative("取消",null).configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = ContextCompat.getColor(X5WebActivity.this,R.color.text_color1);
                    }
                })
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = ContextCompat.getColor(X5WebActivity.this,R.color.more_orange);
                            }
                        })
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call.
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:10000000000"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).show();
                return true;
            }else {
                view.loadUrl(url);
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Each new page restarts the bar at 0, and onProgressChanged hides it again at 100.
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    };

    //web 的一些变化事件监听
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            progressBar.setProgress(i);
            // Progress runs from 0 to 100, so the bar hides only once the page reports full load.
            if (i == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };
    /**
     * 1 means WeChat Pay and 2 means Alipay; it is sent as the "type" parameter and picks the
     * payment helper for the response.
     */
    private int payWay = 1;
    /**
     * Set by getLijiBuy from the buy-now response and read by getOrderInfo for type, address,
     * number and price.
     */
    private ShopTokenOrder shopTokenOrder;


    /**
     * List position 0 (WeChat) maps to payWay 1 and any other position to 2, then the order is
     * requested; closing the list without a choice sends nothing.
     */
    private void popSelectPayway(final String pro_id) {
        new XPopup.Builder(mContext).asCenterList("请选择支付方式",new String[]{"微信支付","支付宝支付"}, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (position==0)payWay=1;else payWay=2;
                getOrderInfo(pro_id);
            }
        }).show();
    }

    /**
     * Same choice as popSelectPayway, but it leads to the VIP purchase request instead of a
     * product order.
     */
    private void popSelectPaywayVip() {
        new XPopup.Builder(mContext).asCenterList("请选择支付方式",new String[]{"微信支付","支付宝支付"}, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (position==0)payWay=1;else payWay=2;
                getVipOrderInfo();
            }
        }).show();
    }
    /**
     * Query of the last intercepted action link with its leading "?" removed, for example
     * "type_id=3&id=7&number=2".
     */
    private String payInfo = "";
    /**
     * payInfo split on "&" and searched by getParams; it stays null until the first action link
     * arrives.
     */
    private String[] urlInfo = null;

    /**
     * Posts the logged-in user's id. On code "200" a data string longer than ten characters counts
     * as having an address. An empty data string, which optString returns when the key is missing,
     * has length 0 and gives the add-address toast. Other codes show the server msg, and
     * unparsable JSON is only printed.
     */
    private void getDefAddress() {

        PostRequest postRequest = EasyHttp.post(Api.personalShopmallGetAddress).params("user_id", ""+ MyApplication.userBean.getId()).sign(false).timeStamp(false);

        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("getInfo",s);
                    JSONObject jsonObject = new JSONObject(s);
                    String data = jsonObject.optString("data");
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("200")) {
                        if (data.length()>10){
                            getLijiBuy();
                        }else {
                            ToastUtils.showShortToast(mContext,"请添加收货地址");
                        }
                    } else {
                        com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });



    }

    /**
     * Sends type_id, the link's id as product_id, and number from the link, with the user id from
     * the logged-in user. On code "200" the data is parsed into shopTokenOrder, which a later
     * RobOrder link pays, and the cart screen opens.
     */
    private void getLijiBuy() {
        String userId = getParams("user_id");
        String typeId = getParams("type_id");
        String id = getParams("id");
        EasyHttp.post(Api.shopmallNowPay).params("user_id",""+ MyApplication.userBean.getId()).params("type_id",typeId).params("product_id",id).params("number",getParams("number")).sign(false).timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("getInfo",s);
                            JSONObject jsonObject = new JSONObject(s);
                            String data = jsonObject.optString("data");
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("200")) {
                                shopTokenOrder = new GsonUtils<ShopTokenOrder>().getBeanEasyData(data, ShopTokenOrder.class);
                                startActivity(new Intent(X5WebActivity.this, MineShopCar.class));
                            } else {
                                com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(mContext, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                });
    }

    /**
     * Builds the order from shopTokenOrder, so it must be set first. Its type, address id and
     * number are sent, product_price goes as both pay_price and sum_price, and message is empty.
     * On code "200" the data string is the payment payload for WeChat (payWay 1) or Alipay.
     */
    private void getOrderInfo(String pro_id) {

        PostRequest postRequest = EasyHttp.post(Api.shopmallUnderOrder)
                .params("type", payWay+"")
                .params("user_id", MyApplication.userBean.getId()+"")
                .params("product_id", pro_id)
                .params("type_id",shopTokenOrder.getData().getType_id())
                .params("address_id", shopTokenOrder.getData().getAddress().getId())
                .params("number", shopTokenOrder.getData().getNumber())
                .params("pay_price", shopTokenOrder.getData().getProduct_price())
                .params("message", "")
                .params("sum_price", shopTokenOrder.getData().getProduct_price())
                .sign(false).timeStamp(false);

        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("getInfo",s);
                    JSONObject jsonObject = new JSONObject(s);
                    String data = jsonObject.optString("data");
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("200")) {
                        if (payWay==1)PayForAliAndWx.getInstance().payWithWechat(iwxapi, data);
                        else PayForAliAndWx.getInstance().payWithAli(mContext, data);
                    } else {
                        com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });



    }

    /**
     * Sends only the payWay, the user id and the link's id; a "200" response's data goes to the
     * same payment helpers as a product order.
     */
    private void getVipOrderInfo() {
        String id = getParams("id");

        PostRequest postRequest = EasyHttp.post(Api.vipBuy)
                .params("type", payWay+"")
                .params("user_id", MyApplication.userBean.getId()+"")
                .params("id", id)
                .sign(false).timeStamp(false);

        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.e("getInfo",s);
                    JSONObject jsonObject = new JSONObject(s);
                    String data = jsonObject.optString("data");
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("200")) {
                        if (payWay==1)PayForAliAndWx.getInstance().payWithWechat(iwxapi, data);
                        else PayForAliAndWx.getInstance().payWithAli(mContext, data);
                    } else {
                        com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });



    }

    /**
     * Example: with urlInfo ["type_id=3", "id=7"] and key "id", "type_id=3" does not start with
     * "id=", but "id=7" does, giving "7". A missing key returns "". The matched entry is
     * overwritten with its bare value, so asking for the same key again returns "".
     */
    private String getParams(String key) {
        String ans = "";
        for (int i = 0; i < urlInfo.length; i++) {
            if (urlInfo[i].startsWith(key+"=")){
                // replaceAll reads key + "=" as a pattern and removes each match in the entry, not
                // just the leading one.
                ans = urlInfo[i].replaceAll(key+"=","");
                urlInfo[i] = ans;
                break;
            }
        }
        // Percent-escapes from the link are decoded here, so callers get plain text.
        return Uri.decode(ans);
    }


    @Override
    protected void initData() {
        // Installs the link interception and progress handling, then the settings, before any URL
        // is loaded.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        getsetting();

        // The WeChat handle is registered with the app id here, and getOrderInfo and
        // getVipOrderInfo use it for WeChat payments.
        iwxapi = WXAPIFactory.createWXAPI(this, Api.WX_APPID);
        iwxapi.registerApp(Api.WX_APPID);
    }

    @OnClick({R.id.back_mine_clazz, R.id.into_shop})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_mine_clazz:
                // Steps back through the page history first and closes the screen only when no
                // history is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.into_shop:
                // The cart icon is shown only for types 1 and 5, so only those pages can reach
                // this case.
                startActivity(new Intent(this, MineShopCar.class));
                break;
            default:
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_x5web;
    }

    @Override
    protected void initViews() {
        // Builds the start URL from the type. Types 1 and 5 add the logged-in user's id and token
        // to the query, show the cart icon and expose JavaScriptInterface as "android".
        type = getIntent().getIntExtra("type", 0);
        String url = "";
        switch (type) {
            case 0:
                // Only the score page keeps the screen on while it is shown.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                musicUrl = getIntent().getStringExtra("musicurl");
                url = "https://h5.example/KeyBoard/follow.html?keyb&mod=4&ksh&thus_staff_url=" + musicUrl;
                mtitle.setText("曲谱");
                break;
            case 1:
                String id = getIntent().getStringExtra("id");
                url = "https://h5.example/store/#/pages/goodsInfo/goodsInfo?userid="+MyApplication.userBean.getId()+"&id="+id+"&token="+
                        MyApplication.userBean.getToken();
                mtitle.setText("商城");
                into_shop.setVisibility(View.VISIBLE);
                webView.addJavascriptInterface(new JavaScriptInterface(),"android");
                break;
            case 5:
                String id2 = getIntent().getStringExtra("id");
                url = "https://h5.example/store/#/pages/store/store?userid="+MyApplication.userBean.getId()+"&id="+id2+"&token="+
                        MyApplication.userBean.getToken();
                mtitle.setText("店铺");
                into_shop.setVisibility(View.VISIBLE);
                webView.addJavascriptInterface(new JavaScriptInterface(),"android");
                break;
            case 2:
                mtitle.setText("积分");
                url = "https://h5.example/store/#/pages/vip/vip";
                break;
            case 3:
                url = "https://h5.example/store/#/pages/vipprice/vipprice?user_id="+MyApplication.userBean.getId();
                mtitle.setText("VIP充值");
                break;
            default:
                break;
        }
        webView.loadUrl(url);
    }

    /**
     * JavaScript, window opening and DOM storage are on for the H5 pages, and file access is off.
     * LOAD_NO_CACHE makes each load fetch from the network.
     */
    private void getsetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(true);
        }
        webSettings.setDatabaseEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Above Lollipop, http resources may load inside https pages.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the back icon: web history first, then the normal key
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * EventBus delivers this on a background thread, so any UI work added here must be posted to
     * the main thread.
     */
    @Subscribe (threadMode = ThreadMode.ASYNC)
    public void getPayResult(PayMode payMode) {
        String flag = payMode.getFlag();
        if (flag.equals("shop")){

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on create and unregistered in onDestroy; getPayResult is the subscriber
        // method EventBus requires for registration.
        EventBus.getDefault().register(this);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the X5 WebView so its page pauses and resumes with the
        // activity.
        webView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Frees the WebView's resources when the activity ends.
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);


    }

    public class JavaScriptInterface {
        @JavascriptInterface
        public void getDataFromJS(String param) {
            ToastUtils.showLongToast(X5WebActivity.this, param);
        }
    }


}
