/*
 * Application subclass that starts app-wide services in onCreate and keeps process-wide state in
 * static fields. onCreate stores the instance for getAppContext, starts push, EasyHttp, RongIM,
 * the X5 web core and the login tools, then configures the global HTTP client with cookies,
 * interceptors and hostname checking. It ends by restoring saved search, address and location
 * objects from shared preferences and parsing the bundled city list. Static fields that onCreate
 * fills stay null until it runs. Static helpers read the device serial number and the current
 * process name.
 */
package com.telnoza.qinyitong;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.base.BaseApplication;
import com.telnoza.qinyitong.interceptor.CustomSignInterceptor;
import com.telnoza.qinyitong.interceptor.MyTokenInterceptor;
import com.telnoza.qinyitong.model.City;
import com.telnoza.qinyitong.model.RecentKeyWord;
import com.telnoza.qinyitong.model.UserBean;
import com.telnoza.qinyitong.model.UserLocation;
import com.telnoza.qinyitong.model.personal.address.AddressDataBean;
import com.telnoza.qinyitong.utils.LoginTools;
import com.telnoza.qinyitong.utils.SharedPreferencesUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.utils.HttpLog;

import io.rong.imkit.RongIM;

import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class MyApplication  extends BaseApplication {
    private static  Application app;
    public static String serial;
    //存放定位信息
    public static UserLocation userLocation;
    public static UserBean userBean;
    public static String address;
    public  static String cityId;
    //选中的城市名
    public  static  String  cityName;
    public  static double latitude; // 纬度
    public  static double longitude; // 经度
    //城市数据
    public  static List<City> cityData;
    //保存搜索历史
    public static RecentKeyWord recentKeyWord;
    //保存搜索城市
    public static RecentKeyWord serchCity;
    //区
    public static  String quName;
    public static  AddressDataBean.AddressListBean  adressData;
    public  static  String payTypeString="";//支付方式
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getAppContext, used below for the cookie store, returns a context instead
        // of null.
        app=this;
        closeAndroidPDialog();//关闭隐藏API警告弹窗
        /**
         * 初始化极光推送
         */
        initJpush();
        // EasyHttp.init runs before getInstance() is configured below.
        EasyHttp.init(this);//默认初始化
        RongIM.init(this);
        initX5();
        //初始化登录工具
        LoginTools.initLoginTools(this);
        // The global client below uses 60-second timeouts (60*1000 ms), 3 retries with a 500 ms
        // delay increased by 500 ms, a 50 MB cache (50*1024*1024 bytes), this cookie store, and
        // hostname checks against the host of Api.BASE_URL.
        CookieManger manger = new CookieManger(getAppContext());
        //全局设置
        EasyHttp.getInstance().debug("RxEasyHttp",true).setReadTimeOut(60*1000).setWriteTimeOut(60*1000).setConnectTimeout(60*1000)
                .setRetryCount(3).setRetryDelay(500).setRetryIncreaseDelay(500)
                .setBaseUrl(Api.BASE_URL)//设置全局URL
                /* 设置缓存 */
                .setCacheDiskConverter(new SerializableDiskConverter())//cache数据转换器
                .setCacheMaxSize(50*1024*1024)//设置全局缓存大小
                .setCacheVersion(1)//缓存版本
                .setHostnameVerifier(new UnSafeHostnameVerifier(Api.BASE_URL))
                .setCookieStore(manger)//cookie持久化存储
                .addInterceptor(new CustomSignInterceptor())
                .addInterceptor(new MyTokenInterceptor());  //token拦截器
       // Starts from an empty UserBean on every launch; it is not restored from preferences.
       userBean=new UserBean();
       // getObject can return null when nothing was saved, so both search objects fall back to
       // empty instances and start non-null.
       recentKeyWord=new SharedPreferencesUtils(this, "search").getObject("recent_search", RecentKeyWord.class);
        if(recentKeyWord==null){
            recentKeyWord=new RecentKeyWord();
        }
        serchCity=new SharedPreferencesUtils(this, "searchs").getObject("search_city", RecentKeyWord.class);
        if(serchCity==null){
            serchCity=new RecentKeyWord();
        }
        // Unlike the search objects, adressData and userLocation stay null when nothing was saved.
        adressData=new SharedPreferencesUtils(this, "adress").getObject("adress", AddressDataBean.AddressListBean.class);
        userLocation=new SharedPreferencesUtils(this, "location").getObject("location", UserLocation.class);
        // The city list ships with the app (res/raw/city.json).
        cityData=new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.city), StandardCharsets.UTF_8), new TypeToken<List<City>>(){}.getType());
    }

    public static Context getAppContext(){
        /**
         * app未创建或已被销毁时返回null
         */
        return app == null ? null :app.getApplicationContext();
    }
    /**
     * Each reflective step has its own try, so a failure in the first does not skip the second,
     * and exceptions are only printed. The second block sets the mHiddenApiWarningShown field of
     * the current ActivityThread to true.
     */
    private void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the ro.serialno system property through reflection on SystemProperties and caches it
     * in serial. On any exception the previous value of serial is returned, which is null if it
     * was never set.
     */
    public static String getSerialNumber() {
        String serialNumber = null;
        Class<?> c = null;
        try {
            c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serialNumber = (String) (get.invoke(c, "ro.serialno"));
            serial = serialNumber;
            System.out.println(serial);
        } catch (Exception e) {
        }
        return serial;
    }

    /**
     * 获得当前的进程名
     *
     * @param context
     * @return
     */
    public static String getCurProcessName(Context context) {
        // Scans the running processes for this pid and returns null when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
    // 初始化腾讯X5内核
    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // Both callback methods are empty, so the end of X5 initialization is not observed here.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
    /**
     * 初始化极光
     */
    private void initJpush() {
        // Debug mode is switched on before init.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * Accepts a hostname only when it matches the host part of the configured base URL and the
     * platform default verifier also accepts it. As a non-static inner class, each instance holds
     * a reference to the MyApplication that created it.
     */
    public class UnSafeHostnameVerifier implements HostnameVerifier {
        private String host;
        public UnSafeHostnameVerifier(String host){
            this.host = host;
            HttpLog.i("###############\u3000UnSafeHostnameVerifier "+host);
        }
        @Override
        public boolean verify(String hostname, SSLSession session) {
            HttpLog.i("############### verify "+hostname+" "+host);
            // A null or empty configured host, or a null hostname, is rejected outright.
            if (this.host == null || "".equals(this.host) || hostname == null) {
                return false;
            }
            // A base URL with a scheme yields just its host part; a string without a scheme makes
            // getHost return null or empty, and the whole string is compared instead.
            String expected = Uri.parse(this.host).getHost();
            if (expected == null || "".equals(expected)) {
                expected = this.host;
            }
            // Both checks must pass: a case-insensitive name match alone does not accept the
            // connection.
            return hostname.equalsIgnoreCase(expected)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
