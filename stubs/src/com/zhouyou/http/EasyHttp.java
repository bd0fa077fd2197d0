/*
 * Stand-in for RxEasyHttp's EasyHttp (not served): a small working replacement that hands every
 * request on to OkHttp. Only the members that the app calls are here.
 */
package com.zhouyou.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds an OkHttp client from the settings but keeps no cache and makes no retries: the cache and
 * retry setters only return this, unlike RxEasyHttp.
 */
public final class EasyHttp {
    private static volatile EasyHttp instance;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    /** The POSTs sent whose replies haven't reached their callbacks yet. */
    public static final java.util.Set<Object> PENDING = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private String baseUrl = "";
    private final HttpParams commonParams = new HttpParams();

    /**
     * Does nothing in this stub, whereas RxEasyHttp keeps the Application here.
     */
    public static void init(Application app) {
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            synchronized (EasyHttp.class) {
                if (instance == null) instance = new EasyHttp();
            }
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    /** Runs work off the main thread. */
    public static void background(Runnable work) {
        WORKERS.execute(work);
    }

    /** Runs work on the main thread, where the callbacks are delivered. */
    public static void main(Runnable work) {
        MAIN.post(work);
    }

    public synchronized OkHttpClient client() {
        if (client == null) client = builder.build();
        return client;
    }

    private synchronized EasyHttp changed() {
        client = null;
        return this;
    }

    /**
     * Ignored here; RxEasyHttp adds request logging when debug is true.
     */
    public EasyHttp debug(String tag, boolean debug) {
        return this;
    }

    public EasyHttp setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        return changed();
    }

    public EasyHttp setWriteTimeOut(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        return changed();
    }

    public EasyHttp setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        return changed();
    }

    public EasyHttp setRetryCount(int count) {
        return this;
    }

    public EasyHttp setRetryDelay(int millis) {
        return this;
    }

    public EasyHttp setRetryIncreaseDelay(int millis) {
        return this;
    }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public EasyHttp setCacheDiskConverter(SerializableDiskConverter converter) {
        return this;
    }

    public EasyHttp setCacheMaxSize(long size) {
        return this;
    }

    public EasyHttp setCacheVersion(int version) {
        return this;
    }

    public EasyHttp setHostnameVerifier(HostnameVerifier verifier) {
        builder.hostnameVerifier(verifier);
        return changed();
    }

    public EasyHttp setCookieStore(CookieManger cookies) {
        builder.cookieJar(cookies);
        return changed();
    }

    public EasyHttp addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return changed();
    }

    public EasyHttp addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    /** RxEasyHttp clears its response cache here; this stand-in keeps none. */
    public void clearCache() {
    }

    public synchronized java.util.List<Interceptor> interceptors() {
        return builder.interceptors();
    }
}
