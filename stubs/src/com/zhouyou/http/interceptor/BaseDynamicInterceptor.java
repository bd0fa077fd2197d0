/*
 * Stand-in for RxEasyHttp's BaseDynamicInterceptor (not served): hands the form fields of each
 * POST to dynamic(), with the request's sign and timeStamp flags, and sends what it returns.
 */
package com.zhouyou.http.interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites only form-encoded bodies through dynamic() and passes any other request on unchanged,
 * whereas RxEasyHttp's interceptor also rewrites the query parameters of GET requests.
 */
public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor<R>> implements Interceptor {
    private HttpUrl httpUrl;
    private boolean isSign;
    private boolean timeStamp;

    public HttpUrl getHttpUrl() {
        return httpUrl;
    }

    public boolean isSign() {
        return isSign;
    }

    public boolean isTimeStamp() {
        return timeStamp;
    }

    @SuppressWarnings("unchecked")
    public R sign(boolean sign) {
        isSign = sign;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return (R) this;
    }

    public abstract TreeMap<String, String> dynamic(TreeMap<String, String> dynamicMap);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        httpUrl = request.url();
        if (!(request.body() instanceof FormBody)) {
            return chain.proceed(request);
        }
        FormBody old = (FormBody) request.body();
        TreeMap<String, String> map = new TreeMap<>();
        for (int i = 0; i < old.size(); i++) {
            map.put(old.name(i), old.value(i));
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : dynamic(map).entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return chain.proceed(request.newBuilder().post(form.build()).build());
    }
}
