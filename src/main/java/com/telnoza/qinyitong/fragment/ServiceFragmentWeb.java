package com.telnoza.qinyitong.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.x5webview.X5WebFragmentActivity;
import com.telnoza.qinyitong.base.BaseFragment;
import com.telnoza.qinyitong.model.UserLocation;
import com.telnoza.qinyitong.utils.AndroidBug5497Workaround;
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

public class ServiceFragmentWeb extends BaseFragment {

    WebView service_x5Web;
    private ValueCallback<Uri> mFilePathCallback4;
    /**
     * Pending file-chooser callback stored by onShowFileChooser. The page's file input waits until
     * it gets a value (URIs, or null to cancel), and setonShowFileChooser clears it after a
     * successful pick.
     */
    private ValueCallback<Uri[]> mFilePathCallback5;
    /**
     * Request code sent with the location and phone-state permission request in getLocations.
     */
    public static final int LOCATION_CODE = 301;//获取定位权限
    private LocationManager locationManager;
    private String locationProvider = null;//位置提供器
    private IWXAPI iwxapi;
    private int type = 0;//是否拨打电话 、获取经纬度
    /**
     * Sent to the server as pay_type, and also decides which payment SDK gets the server's reply.
     */
    private int payWay = 1; //1微信  2支付宝
    /**
     * Query text of the last caught bridge address, for example "publish_id=5&door_money=20" once
     * the prefix and the leading '?' are removed.
     */
    private String payInfo = "";//支付字符串
    private boolean isFirseRefresh = true;
    /**
     * popSelectPayway reads this flag: true leads to getRobOrderInfo and false to getOrderInfo.
     * Each branch of shouldOverrideUrlLoading sets it before showing its popup.
     */
    private boolean isRob = true; //接单还是求助

    /**
     * Becomes true on the first reveal in onHiddenChanged. After that, onHiddenChanged does not
     * reload again and a recreated view does not load the start address in onViewCreated.
     */
    private boolean isShowed = false;
    /**
     * Latitude (lot) and longitude (lng) are kept as strings for the page address and the order
     * posts. The defaults are not empty, so the first load in onViewCreated happens even before
     * any fix is found.
     */
    private String lot = "39.90403";
    private String lng = "116.407525";

    /**
     * Key=value pairs of the caught query. shouldOverrideUrlLoading must set it before any order
     * method runs, because getParams reads it and rewrites its entries.
     */
    private String[] urlInfo = null;

    public static ServiceFragmentWeb getInstance(String title) {
        return new ServiceFragmentWeb();
    }


    /**
     * Built when the fragment object is created, so MyApplication.userBean must already be set by
     * then. A later change of user id is not reflected in this string.
     */
    String baseUrl = "https://web.example/webservers/#/pages/index/index?userid=" + MyApplication.userBean.getId();

    public WebView getx5Web(){
        return service_x5Web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_web, container, false);
        ButterKnife.bind(this, view);
        service_x5Web = view.findViewById(R.id.service_x5_web);
        // The bridge object is added before initView and the first loadUrl, so it is registered
        // before the page is loaded.
        service_x5Web.addJavascriptInterface(new JavaScriptInterface(), "android");
        // Registers the app with the WeChat SDK. The order handlers later pass iwxapi to
        // payWithWechat.
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), Api.WX_APPID);
        iwxapi.registerApp(Api.WX_APPID);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A location saved earlier by getLocation replaces the default coordinates before the
        // first load.
        if (MyApplication.userLocation!=null){

            lot = MyApplication.userLocation.getLat() + "";
            lng = MyApplication.userLocation.getLng() + "";
        }

        // Loads the start page with the coordinates added. With lng "10.5" and lot "20.25" the
        // address ends in "&longitude=10.5&latitude=20.25".
        if (!TextUtils.isEmpty(lot) && !TextUtils.isEmpty(lng) && !isShowed) {
            String url = baseUrl + "&longitude=" + lng + "&latitude=" + lot;
            service_x5Web.loadUrl(url);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Location is read again on every start, so a permission granted or a provider switched on
        // later is picked up at the next start. The new lot and lng only affect later page loads
        // and order posts.
        getLocation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(!hidden);
        // Reloads only on the first reveal, and only once. reload() repeats the page's current
        // address, so any coordinates found after the first load are not applied by it.
        if (!isShowed && !TextUtils.isEmpty(lot) && !TextUtils.isEmpty(lng))
            if (!hidden) {
                isShowed = true;
                service_x5Web.reload();
            }


    }

    private void initView() {
        // Clients and settings are set here, before onViewCreated makes the first loadUrl call.
        service_x5Web.setWebViewClient(webViewClient);
        service_x5Web.setWebChromeClient(webChromeClient);
        getsetting();
    }

    private void getsetting() {
        WebSettings settings = service_x5Web.getSettings();
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setSupportZoom(true);// 支持缩放
        settings.setBuiltInZoomControls(true);//设置是否显示缩放按钮，默认false
        settings.setBlockNetworkImage(true);// 把图片加载放在最后来加载渲染
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(true);
        settings.setDomStorageEnabled(true);
        // The page may use file and content URLs, but settings further down stop file pages from
        // reading other files or other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(true);
        }
        settings.setDatabaseEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        service_x5Web.getSettings().setBlockNetworkImage(false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (service_x5Web != null) {
            service_x5Web.destroy();
        }
        // Updates still asked for when no location was found are given up with the screen.
        if (locationManager != null) locationManager.removeUpdates(locationListener);

    }


    /**
     * 获取定位信息
     */
    private void getLocation() {
        // Runs on every onStart. A fix updates both the shared MyApplication.userLocation and this
        // fragment's strings, then stops the updates that getLocations started.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        locationManager.getProviders(true);
        Location location = getLocations(locationManager);
        if (location != null) {
            UserLocation userLocation = new UserLocation();
            userLocation.setLng(location.getLongitude());
            userLocation.setLat(location.getLatitude());
            MyApplication.userLocation = userLocation;
            lot = location.getLatitude() + "";
            lng = location.getLongitude() + "";
            locationManager.removeUpdates(locationListener);
        } else {
            // Also shown when getLocations has just asked for permissions and so returned null.
            ToastUtils.showShortToast(getActivity(), "定位失败，请查看网络或GPS是否开启！");
        }
    }

    //获取值
    private Location getLocations(LocationManager locationManager) {
        // On Android 6 and later, all three permissions must already be granted. If any is
        // missing, all three are requested and null is returned at once, so this attempt fails and
        // a later onStart tries again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                }, LOCATION_CODE);
                return null;
            }
        }
        // Fallback for a null argument; it uses the application context to get the service.
        if (locationManager == null) {
            locationManager = (LocationManager) getActivity().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
        Location gpsLocation = null;
        Location networkLocation = null;

        try {
            // For each enabled provider it starts updates (every 1000 ms or every 1 m of movement)
            // to locationListener and takes that provider's last known fix, which may be null.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
                gpsLocation = locationManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 1000, 1,
                        locationListener);
                networkLocation = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (IllegalArgumentException e) {
            // An unknown provider throws IllegalArgumentException. It is logged, and any fix found
            // before it is still used.
            Log.e("error", e.toString());
        }

        Location tmpLocation;
        // Keeps the newer fix. With a GPS time of 1000 and a network time of 2000, the network fix
        // wins. Equal times keep GPS, and if one fix is null the other is returned.
        if (gpsLocation == null && networkLocation == null) {
            return null;
        }
        if (gpsLocation != null && networkLocation != null) {
            if (gpsLocation.getTime() < networkLocation.getTime()) {
                tmpLocation = networkLocation;
            } else {
                tmpLocation = gpsLocation;
            }
        } else {
            if (gpsLocation == null) {
                tmpLocation = networkLocation;
            } else {
                tmpLocation = gpsLocation;
            }
        }
        return tmpLocation;
    }

    /**
     * Every callback is empty, so fixes sent after requestLocationUpdates are ignored here. The
     * listener only holds the update request open until removeUpdates is called in getLocation or
     * onDestroy.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };


    @Override
    public boolean OnActivityKeyDown() {
        // Returns true when the WebView took the back step through its own history. False leaves
        // back handling to the caller.
        if (service_x5Web != null) {
            if (service_x5Web.canGoBack()) {
                service_x5Web.goBack();
                return true;
            }
        }
        return false;
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("javascripttoapp://QinyitongRobOrder?")) {
                payInfo = url.replaceAll("javascripttoapp://QinyitongRobOrder", "");
                payInfo = payInfo.substring(1, payInfo.length());
                urlInfo = payInfo.split("&");
                isRob = true;//标记 为接单
                //接单
                view.stopLoading();//停止加载资源
                popSelectPayway();

                // Returning true tells the WebView that the app has handled the address.
                return true;
            } else if (url.contains("javascripttoapp://qinyitongorderpaysecond?")) {
                payInfo = url.replaceAll("javascripttoapp://qinyitongorderpaysecond", "");
                payInfo = payInfo.substring(1, payInfo.length());
                urlInfo = payInfo.split("&");
                // isRob is set here, but popSelectPayway1 and getAgreeVal do not read it.
                isRob = true;
                //预约求助
                view.stopLoading();//停止加载资源
                popSelectPayway1();
                return true;

            } else if (url.contains("javascripttoapp://qinyitongorderpayfirst?")) {
                payInfo = url.replaceAll("javascripttoapp://qinyitongorderpayfirst", "");
                payInfo = payInfo.substring(1, payInfo.length());
                urlInfo = payInfo.split("&");
                isRob = true;
                //现在求助
                view.stopLoading();//停止加载资源
                popSelectPayway2();
                return true;

            } else if (url.contains("javascripttoapp://QinyitongWorkOrder?")) {
                payInfo = url.replaceAll("javascripttoapp://QinyitongWorkOrder", "");
                payInfo = payInfo.substring(1, payInfo.length());
                urlInfo = payInfo.split("&");
                // False makes popSelectPayway send this request through getOrderInfo.
                isRob = false;//标记 为工单
                //工单
                view.stopLoading();//停止加载资源
                popSelectPayway();//求助工单
                return true;
            } else {
                // Any other address is loaded by this same WebView rather than handed to another
                // app.
                view.loadUrl(url);
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };


    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        //Android5.0或更高版本
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stores the callback for setonShowFileChooser and returns true, so the WebView waits
            // for that callback instead of showing its own chooser.
            mFilePathCallback5 = filePathCallback;
            takePhoto();
            return true;
        }
    };

    /**
     * Registered under the name "android", so page script can call android.getDataFromJS(text) to
     * show the text as a long toast.
     */
    public class JavaScriptInterface {
        @JavascriptInterface
        public void getDataFromJS(String text) {

            ToastUtils.showLongToast(getActivity(), text);

        }

    }

    /**
     * All three popups show the same two-item list: position 0 sets payWay to 1 (WeChat), and any
     * other position sets it to 2 (Alipay). This popup then chooses its request by isRob.
     */
    private void popSelectPayway() {

        new XPopup.Builder(getActivity())
                .asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    payWay = 1; //微信方式
                                } else {
                                    payWay = 2; //支付宝方式
                                }
                                if (isRob) {
                                    getRobOrderInfo();
                                } else {
                                    getOrderInfo();
                                }

                            }
                        }).show();
    }

    /**
     * Shown for the qinyitongorderpaysecond bridge; the choice leads to getAgreeVal.
     */
    private void popSelectPayway1() {

        new XPopup.Builder(getActivity())
                .asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    payWay = 1; //微信方式
                                } else {
                                    payWay = 2; //支付宝方式
                                }
                                getAgreeVal();
                            }
                        }).show();
    }

    /**
     * Shown for the qinyitongorderpayfirst bridge; the choice leads to getAgreePay.
     */
    private void popSelectPayway2() {

        new XPopup.Builder(getActivity())
                .asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    payWay = 1; //微信方式
                                } else {
                                    payWay = 2; //支付宝方式
                                }
                                getAgreePay();
                            }
                        }).show();
    }

    /**
     * Returns the URL-decoded value of the first entry that contains key + "=", or "" if none
     * does. For "address_detail=Room%20301", getParams("address_detail") gives "Room 301". The
     * matched entry is overwritten with its bare value, so a second lookup of the same key no
     * longer matches it.
     */
    private String getParams(String info) {

        for (int i = 0; i < urlInfo.length; i++) {

            if (urlInfo[i].contains(info + "=")) {
                urlInfo[i] = urlInfo[i].replaceAll(info + "=", "");
                return Uri.decode(urlInfo[i]);
            }

        }
        return "";

    }

    ///预约求助、
    private void getOrderInfo() {

        // Posts the booking with the page's fields plus the current coordinates, with EasyHttp
        // signing and timestamping turned off. Keys missing from the query are sent as "".
        EasyHttp.post(Api.skillerAddMake)
                .params("user_id", MyApplication.userBean.getId() + "")//String 用户id
                .params("pay_type", payWay + "")//String 支付方式	（1=微信支付；2=支付宝支付；3=余额支付）
                .params("publish_id", getParams("publish_id") + "")
                .params("door_money", getParams("door_money"))//上门价格
                .params("service_time", getParams("service_time"))//预计服务时间
                .params("address_detail", getParams("address_detail"))//详细地址
                .params("address", getParams("address"))//所属区域id
                .params("relation_name", getParams("relation_name"))//联系人
                .params("relation_mobile", getParams("relation_mobile"))//联系电话
                .params("cityid", getParams("cityid"))//所在城市id
                .params("question_text", getParams("question_text"))//心愿描述
                .params("question_img", getParams("question_img"))//图片地址  逗号分割
                .params("purpose_adress", getParams("purpose_adress"))//目的地名称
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
                    public void onSuccess(String s) {
                        try {
                            Log.e("getInfo", s);
                            JSONObject object = new JSONObject(s);
                            // optString returns "" for missing keys, so a reply without "code"
                            // goes to the toast branch instead of throwing. A reply that is not
                            // JSON is only printed.
                            String data = object.optString("data");
                            String code = object.optString("code");
                            String msg = object.optString("msg");

                            // On code "200", the data string goes to the SDK that payWay selects,
                            // along with the "serverOrder" tag.
                            if (code.equals("200")) {
                                if (payWay == 1) {
                                    //微信支付
                                    PayForAliAndWx.getInstance().payWithWechat(iwxapi, data, "serverOrder");
                                } else {
                                    //支付宝支付
                                    PayForAliAndWx.getInstance().payWithAli(getActivity(), data, "serverOrder");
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

    /**
     * Opens X5WebFragmentActivity and also reloads this WebView's start page with the current lot
     * and lng.
     */
    public void setWebViewIndexRefresh(){
        startActivity(new Intent(getActivity(), X5WebFragmentActivity.class));

        String url = baseUrl + "&longitude=" + lng + "&latitude=" + lot;
        service_x5Web.loadUrl(url);

    }


    //现在求助
    private void getAgreeVal() {

        // Posts pay_type, ordertype and id from the bridge query. The reply is handled as in
        // getOrderInfo, except that the payment calls get no "serverOrder" tag.
        EasyHttp.post(Api.skillerAgreeVal)
                .params("user_id", MyApplication.userBean.getId() + "")//String 用户id
                .params("pay_type", payWay + "")//String 支付方式	（1=微信支付；2=支付宝支付；3=余额支付）
                .params("ordertype", getParams("ordertype") + "")
                .params("id", getParams("id") + "")
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("getInfo", s);
                            JSONObject object = new JSONObject(s);
                            String data = object.optString("data");
                            String code = object.optString("code");
                            String msg = object.optString("msg");

                            if (code.equals("200")) {
                                if (payWay == 1) {
                                    //微信支付
                                    PayForAliAndWx.getInstance().payWithWechat(iwxapi, data);
                                } else {
                                    //支付宝支付
                                    PayForAliAndWx.getInstance().payWithAli(getActivity(), data);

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

    /// 立即求助、支付接口--旧  求助工单
    private void getAgreePay() {

        // Same request shape and reply handling as getAgreeVal, sent to the skillerAgreePay
        // endpoint.
        EasyHttp.post(Api.skillerAgreePay)
                .params("user_id", MyApplication.userBean.getId() + "")//String 用户id
                .params("pay_type", payWay + "")//String 支付方式	（1=微信支付；2=支付宝支付；3=余额支付）
                .params("ordertype", getParams("ordertype") + "")
                .params("id", getParams("id") + "")
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("getInfo", s);
                            JSONObject object = new JSONObject(s);
                            String data = object.optString("data");
                            String code = object.optString("code");
                            String msg = object.optString("msg");

                            if (code.equals("200")) {
                                if (payWay == 1) {
                                    //微信支付
                                    PayForAliAndWx.getInstance().payWithWechat(iwxapi, data);
                                } else {
                                    //支付宝支付
                                    PayForAliAndWx.getInstance().payWithAli(getActivity(), data);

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

    //接单
    private void getRobOrderInfo() {

        // Posts the take-order request with the page's fields and the current coordinates. The
        // reply is handled as in getOrderInfo, with the "serverOrder" tag.
        EasyHttp.post(Api.skillerAddRob)
                .params("user_id", MyApplication.userBean.getId() + "")//String 用户id
                .params("pay_type", payWay + "")//String 支付方式	（1=微信支付；2=支付宝支付；3=余额支付）
                .params("pay_style", getParams("pay_style") + "")//	支付类型：1=抢单,2=工单（必参）	抢单不用传
                .params("repair_config_id", getParams("repair_config_id") + "")//	接取的工单类型id	支付方式等于2的时候必传
                .params("relation_name", getParams("relation_name"))
                .params("relation_mobile", getParams("relation_mobile"))
                .params("door_money", getParams("door_money"))//上门费
                .params("service_time", getParams("service_time"))//预计服务时间
                .params("address_detail", getParams("address_detail"))//详细地址
                .params("address", getParams("address"))//所属区域id
                .params("cityid", getParams("cityid"))//所在城市id
                .params("name", getParams("name"))//工单名称
                .params("purpose_adress", getParams("purpose_adress"))//目的地名称
                .params("question_text", getParams("question_text"))//工单描述
                .params("question_img", getParams("question_img"))//图片地址  逗号分割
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
                    public void onSuccess(String s) {
                        try {
                            Log.e("getInfo", s);
                            JSONObject object = new JSONObject(s);
                            String data = object.optString("data");
                            String code = object.optString("code");
                            String msg = object.optString("msg");

                            if (code.equals("200")) {
                                if (payWay == 1) {
                                    //微信支付
                                    PayForAliAndWx.getInstance().payWithWechat(iwxapi, data, "serverOrder");
                                } else {
                                    //支付宝支付
                                    PayForAliAndWx.getInstance().payWithAli(getActivity(), data, "serverOrder");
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


    /**
     * A non-empty pick goes to the pending callback, which is then cleared. A null or empty pick
     * cancels by passing null to each callback that is set, and those callbacks stay set.
     */
    public void setonShowFileChooser(Uri[] uris) {
        if (uris != null && uris.length > 0) {
            mFilePathCallback5.onReceiveValue(uris);
            mFilePathCallback5 = null;
        } else {
            if (mFilePathCallback4 != null) {
                mFilePathCallback4.onReceiveValue(null);
            }
            if (mFilePathCallback5 != null) {
                mFilePathCallback5.onReceiveValue(null);
            }
        }
    }


    //打开相册
    private void takePhoto() {
        //动态设置fragment中activity适配
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(PictureSelectorActivity.class);
        // Both picker activities are excluded from AutoSize screen adaptation before the picker
        // opens.
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(PicturePreviewActivity.class);

        PictureWindowAnimationStyle pictureStyle = new PictureWindowAnimationStyle();
        // Opens the gallery for exactly one image, with a camera button and compression at quality
        // 80. The result comes back to the host activity under request code 2005.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())//主方法
                .setPictureWindowAnimationStyle(pictureStyle)//窗口动画
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 横屏 or 竖屏
                .isOriginalImageControl(false)//是否可以原图
                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选PictureConfig.MULTIPLE
                .isSingleDirectReturn(false)//PictureConfig.SINGLE模式下是否直接返回
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(2005);
    }


}
