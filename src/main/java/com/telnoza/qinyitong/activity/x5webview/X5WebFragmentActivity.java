package com.telnoza.qinyitong.activity.x5webview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.utils.paypackage.PayForAliAndWx;
import com.telnoza.qinyitong.utils.picture_lib.GlideEngine;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

public class X5WebFragmentActivity extends BasesActivity {

    public static final int LOCATION_CODE = 301;//定位权限请求
    /**
     * The single X5 WebView of this screen. It is found and configured in initViews, and every
     * later call on it depends on that having run.
     */
    WebView service_x5Web;
    private LocationManager locationManager;
    private String locationProvider = null;
    private int type = 0;
    /**
     * The payment method: 1 means WeChat Pay and 2 means Alipay. Each popup sets it before sending
     * a request, and it is read twice: as the pay_type parameter and in onSuccess to pick which
     * SDK receives the server's data.
     */
    private int payWay = 1;
    /**
     * The query part of the last intercepted javascripttoapp URL, with the marker and its leading
     * '?' removed; urlInfo is split from it.
     */
    private String payInfo = "";
    private boolean isFirseRefresh = true;
    /**
     * Set to true by the rob-order, pay-first and pay-second markers and to false by the
     * work-order marker. Only popSelectPayway reads it, to choose between getRobOrderInfo and
     * getOrderInfo.
     */
    private boolean isRob = true;
    private boolean isShowed = false;
    /**
     * Fixed coordinates sent as latitude and longitude in getOrderInfo and getRobOrderInfo; no
     * shown code assigns them again.
     */
    private String lot = "39.90403";
    private String lng = "116.407525";

    /**
     * The "key=value" pieces of payInfo. It stays null until the first javascripttoapp URL is
     * caught, so getParams must not run before that. getParams rewrites matched entries in place.
     */
    private String[] urlInfo = null;

    String baseUrl = "https://app.example/webservers/#/pages/index/index?userid="
            + MyApplication.userBean.getId();

    /**
     * WeChat API handle, created and registered with Api.WX_APPID in initViews; every WeChat
     * payment in the onSuccess callbacks passes it on.
     */
    private IWXAPI iwxapi;

    /**
     * Payment popup for the rob-order and work-order markers. Position 0 (first entry, WeChat)
     * gives payWay 1 and any other position gives 2. isRob, set just before by
     * shouldOverrideUrlLoading, then chooses the request.
     */
    private void popSelectPayway() {
        new XPopup.Builder(this)
                .asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"}
                        , new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    payWay = 1;
                                } else {
                                    payWay = 2;
                                }
                                if (isRob) {
                                    getRobOrderInfo();
                                } else {
                                    getOrderInfo();
                                }
                            }
                        })
                .show();
    }

    /**
     * Payment popup for the qinyitongorderpaysecond marker; after setting payWay it always calls
     * getAgreeVal.
     */
    private void popSelectPayway1() {
        new XPopup.Builder(this)
                .asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"}
                        , new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    payWay = 1;
                                } else {
                                    payWay = 2;
                                }
                                getAgreeVal();
                            }
                        })
                .show();
    }

    /**
     * Payment popup for the qinyitongorderpayfirst marker; after setting payWay it always calls
     * getAgreePay.
     */
    private void popSelectPayway2() {
        new XPopup.Builder(this)
                .asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"}
                        , new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    payWay = 1;
                                } else {
                                    payWay = 2;
                                }
                                getAgreePay();
                            }
                        })
                .show();
    }

    /**
     * Returns the URL-decoded value for key from urlInfo, or an empty result when no piece
     * matches. It takes the first piece whose text contains "key=" and removes every "key=" from
     * it. Matching is by substring, so a piece for a longer key ending in the same text also
     * matches. The stripped value is written back into urlInfo. For example, with
     * {"id=7","name=a%20b"}, getParams("name") returns "a b" and leaves {"id=7","a%20b"}. A second
     * lookup of the same key then finds nothing.
     */
    private String getParams(String key) {
        String ret = "";
        for (int i = 0; i < urlInfo.length; i++) {
            if (urlInfo[i].contains(key + "=")) {
                ret = urlInfo[i].replaceAll(key + "=", "");
                urlInfo[i] = ret;
                break;
            }
        }
        return Uri.decode(ret);
    }

    private void getOrderInfo() {
        // Sends the work-order payment request. It combines the user id and payWay with fields
        // read through getParams and the fixed coordinates; signing and timestamp are turned off
        // for this request.
        EasyHttp.post(Api.skillerAddMake)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("pay_type", "" + payWay)
                .params("publish_id", "" + getParams("publish_id"))
                .params("door_money", getParams("door_money"))
                .params("service_time", getParams("service_time"))
                .params("address_detail", getParams("address_detail"))
                .params("address", getParams("address"))
                .params("relation_name", getParams("relation_name"))
                .params("relation_mobile", getParams("relation_mobile"))
                .params("cityid", getParams("cityid"))
                .params("question_text", getParams("question_text"))
                .params("question_img", getParams("question_img"))
                .params("purpose_adress", getParams("purpose_adress"))
                .params("longitude", lng)
                .params("latitude", lot)
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The reply is JSON with code, msg and data. optString yields an empty
                        // string for a missing field, so a reply without "code" falls into the
                        // toast branch and does not throw.
                        try {
                            Log.e("getInfo", response);
                            JSONObject object = new JSONObject(response);
                            String data = object.optString("data");
                            String code = object.optString("code");
                            String msg = object.optString("msg");
                            // The code is compared as a string, so a numeric 200 works only
                            // because optString turns it into "200".
                            if (code.equals("200")) {
                                if (payWay == 1) {//微信支付
                                    // data is passed unchanged to the payment helper as the SDK's
                                    // order payload; payWay at the time of the reply picks the
                                    // SDK.
                                    PayForAliAndWx.getInstance().payWithWechat(iwxapi, data);
                                } else {//支付宝支付
                                    PayForAliAndWx.getInstance().payWithAli(X5WebFragmentActivity.this, data);
                                }
                            } else {
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed: the user sees no message and no
                            // payment starts.
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void getAgreeVal() {
        // Sends the pay-second request, with only ordertype and id taken from urlInfo. The reply
        // is handled exactly as in getOrderInfo.
        EasyHttp.post(Api.skillerAgreeVal)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("pay_type", "" + payWay)
                .params("ordertype", "" + getParams("ordertype"))
                .params("id", "" + getParams("id"))
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Same reply handling as getOrderInfo: "200" starts WeChat or Alipay with
                        // data, any other code toasts msg.
                        try {
                            Log.e("getInfo", response);
                            JSONObject object = new JSONObject(response);
                            String data = object.optString("data");
                            String code = object.optString("code");
                            String msg = object.optString("msg");
                            if (code.equals("200")) {
                                if (payWay == 1) {//微信支付
                                    PayForAliAndWx.getInstance().payWithWechat(iwxapi, data);
                                } else {//支付宝支付
                                    PayForAliAndWx.getInstance().payWithAli(X5WebFragmentActivity.this, data);
                                }
                            } else {
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getAgreePay() {
        // Sends the pay-first request to Api.skillerAgreePay, with the same parameters as
        // getAgreeVal; only the endpoint differs.
        EasyHttp.post(Api.skillerAgreePay)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("pay_type", "" + payWay)
                .params("ordertype", "" + getParams("ordertype"))
                .params("id", "" + getParams("id"))
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Same reply handling as getOrderInfo.
                        try {
                            Log.e("getInfo", response);
                            JSONObject object = new JSONObject(response);
                            String data = object.optString("data");
                            String code = object.optString("code");
                            String msg = object.optString("msg");
                            if (code.equals("200")) {
                                if (payWay == 1) {//微信支付
                                    PayForAliAndWx.getInstance().payWithWechat(iwxapi, data);
                                } else {//支付宝支付
                                    PayForAliAndWx.getInstance().payWithAli(X5WebFragmentActivity.this, data);
                                }
                            } else {
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getRobOrderInfo() {
        // Sends the rob-order request. Besides the shared contact, address and question fields it
        // reads pay_style, repair_config_id and name from urlInfo, and it adds the fixed
        // coordinates.
        EasyHttp.post(Api.skillerAddRob)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("pay_type", "" + payWay)
                .params("pay_style", "" + getParams("pay_style"))
                .params("repair_config_id", "" + getParams("repair_config_id"))
                .params("relation_name", getParams("relation_name"))
                .params("relation_mobile", getParams("relation_mobile"))
                .params("door_money", getParams("door_money"))
                .params("service_time", getParams("service_time"))
                .params("address_detail", getParams("address_detail"))
                .params("address", getParams("address"))
                .params("cityid", getParams("cityid"))
                .params("name", getParams("name"))
                .params("purpose_adress", getParams("purpose_adress"))
                .params("question_text", getParams("question_text"))
                .params("question_img", getParams("question_img"))
                .params("longitude", lng)
                .params("latitude", lot)
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Same reply handling as getOrderInfo.
                        try {
                            Log.e("getInfo", response);
                            JSONObject object = new JSONObject(response);
                            String data = object.optString("data");
                            String code = object.optString("code");
                            String msg = object.optString("msg");
                            if (code.equals("200")) {
                                if (payWay == 1) {//微信支付
                                    PayForAliAndWx.getInstance().payWithWechat(iwxapi, data);
                                } else {//支付宝支付
                                    PayForAliAndWx.getInstance().payWithAli(X5WebFragmentActivity.this, data);
                                }
                            } else {
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Intercepts page navigation. URLs carrying one of four javascripttoapp markers are treated as
     * payment requests, and the page never loads them.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            if (s.contains("javascripttoapp://QinyitongRobOrder?")) {
                payInfo = s.replaceAll("javascripttoapp://QinyitongRobOrder", "");
                payInfo = payInfo.substring(1, payInfo.length());
                urlInfo = payInfo.split("&");
                isRob = true;
                // Stops the page's navigation. Returning true tells the WebView that this URL is
                // handled here, so the custom scheme is never fetched.
                webView.stopLoading();
                popSelectPayway();
                return true;
            } else if (s.contains("javascripttoapp://qinyitongorderpaysecond?")) {
                payInfo = s.replaceAll("javascripttoapp://qinyitongorderpaysecond", "");
                payInfo = payInfo.substring(1, payInfo.length());
                urlInfo = payInfo.split("&");
                isRob = true;
                webView.stopLoading();
                popSelectPayway1();
                return true;
            } else if (s.contains("javascripttoapp://qinyitongorderpayfirst?")) {
                payInfo = s.replaceAll("javascripttoapp://qinyitongorderpayfirst", "");
                payInfo = payInfo.substring(1, payInfo.length());
                urlInfo = payInfo.split("&");
                isRob = true;
                webView.stopLoading();
                popSelectPayway2();
                return true;
            } else if (s.contains("javascripttoapp://QinyitongWorkOrder?")) {
                payInfo = s.replaceAll("javascripttoapp://QinyitongWorkOrder", "");
                payInfo = payInfo.substring(1, payInfo.length());
                urlInfo = payInfo.split("&");
                isRob = false;
                webView.stopLoading();
                popSelectPayway();
                return true;
            }
            // Any other URL is loaded into this same view, so links stay inside the activity.
            webView.loadUrl(s);
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    };

    /**
     * The page's pending file-chooser callback, stored by onShowFileChooser. It is read when the
     * picker returns and cleared after a successful delivery.
     */
    private ValueCallback<Uri[]> mFilePathCallback5;
    private ValueCallback<Uri> mFilePathCallback4;

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        // Keeps the callback and opens the gallery. Returning true tells the WebView that the app
        // will answer the callback later.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            mFilePathCallback5 = valueCallback;
            takePhoto();
            return true;
        }

    };

    /**
     * Hands the picker result to the page. A non-empty array is delivered and the callback
     * cleared; null or empty delivers null, which the page sees as a cancelled choice.
     * mFilePathCallback5 must be non-null, which onActivityResult checks before calling.
     */
    public void setonShowFileChooser(Uri[] results) {
        if (results != null && results.length > 0) {
            mFilePathCallback5.onReceiveValue(results);
            mFilePathCallback5 = null;
        } else {
            if (mFilePathCallback4 != null) {
                mFilePathCallback4.onReceiveValue(null);
            }
            mFilePathCallback5.onReceiveValue(null);
        }
    }

    /**
     * The photo picked for the page (request code 2005 of takePhoto), or nothing when cancelled,
     * goes back to the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 2005 from takePhoto are handled, and only while a chooser
        // callback is waiting.
        if (requestCode == 2005 && mFilePathCallback5 != null) {
            Uri[] uris = null;
            // Any result other than RESULT_OK leaves uris null, so the page gets a cancel.
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                uris = new Uri[selectList.size()];
                for (int i = 0; i < uris.length; i++) {
                    // The compressed path is used because takePhoto turns compression on, which is
                    // what gives each selected file that path.
                    uris[i] = Uri.fromFile(new File(selectList.get(i).getCompressPath()));
                }
            }
            setonShowFileChooser(uris);
        }
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto() {
        // Removes the picker and preview screens from AutoSize adaptation before launching them,
        // so they keep their own layout sizes.
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(PictureSelectorActivity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(PicturePreviewActivity.class);
        // 进入相册 以下是例子：用不到的api可以不写
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())//自定义页面启动动画
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 横屏 或 竖屏
                .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩，裁剪功能将会失效
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)// 同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(2005);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_service_web;
    }

    @Override
    protected void initViews() {
        service_x5Web = (WebView) findViewById(R.id.service_x5_web);
        // Exposes JavaScriptInterface to page scripts under the name "android".
        service_x5Web.addJavascriptInterface(new JavaScriptInterface(), "android");
        iwxapi = WXAPIFactory.createWXAPI(this, Api.WX_APPID);
        iwxapi.registerApp(Api.WX_APPID);
        service_x5Web.setWebViewClient(webViewClient);
        service_x5Web.setWebChromeClient(webChromeClient);
        getsetting();
        String url = "https://app.example/orders/#/pages/orders/orders?userid=" + MyApplication.userBean.getId();
        service_x5Web.loadUrl(url);
    }

    @Override
    protected void initData() {

    }

    private void getsetting() {
        // Applies all WebView settings. JavaScript and DOM storage are on, and page scripts may
        // open windows. Content and file access are on, but file URLs may not read other origins.
        WebSettings mSettings = service_x5Web.getSettings();
        mSettings.setUseWideViewPort(true);
        mSettings.setSupportZoom(true);
        mSettings.setBuiltInZoomControls(true);
        // Network images are blocked while settings are applied and unblocked again as the last
        // step of this method.
        mSettings.setBlockNetworkImage(true);
        mSettings.setLoadsImagesAutomatically(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setSaveFormData(true);
        mSettings.setDomStorageEnabled(true);
        mSettings.setAllowFileAccess(true);
        mSettings.setAllowContentAccess(true);
        mSettings.setAllowUniversalAccessFromFileURLs(false);
        mSettings.setAllowFileAccessFromFileURLs(false);
        mSettings.setDefaultTextEncodingName("utf-8");
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mSettings.setLoadsImagesAutomatically(true);
        } else {
            mSettings.setLoadsImagesAutomatically(true);
        }
        //缓存
        mSettings.setDatabaseEnabled(true);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Mixed HTTP/HTTPS content is allowed in compatibility mode only on versions above
        // LOLLIPOP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Turns network images back on after the rest of the configuration.
        mSettings.setBlockNetworkImage(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置js与app交互接口
     */
    public class JavaScriptInterface {
        /**
         * Page scripts call this as android.getDataFromJS(text); the text is shown as a long
         * toast.
         */
        @JavascriptInterface
        public void getDataFromJS(String data) {
            ToastUtils.showLongToast(X5WebFragmentActivity.this, data);
        }
    }

    // 当Acitvity被销毁时，系统会自动调用此函数
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * onCreate, onResume, onPause and onDestroy only delegate to the base class; view setup for
     * this screen is in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
