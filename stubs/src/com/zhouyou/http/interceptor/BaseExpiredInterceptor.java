/*
 * Stand-in for RxEasyHttp's BaseExpiredInterceptor (not served): asks isResponseExpired() about
 * each text or JSON reply and, when it says so, answers with responseExpired() instead.
 */
package com.zhouyou.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;

public abstract class BaseExpiredInterceptor implements Interceptor {

    public abstract boolean isResponseExpired(Response response, String bodyString);

    public abstract Response responseExpired(Chain chain, String bodyString);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        MediaType type = response.body() == null ? null : response.body().contentType();
        if (type != null && ("text".equals(type.type()) || type.subtype().contains("json"))) {
            String body = response.peekBody(Long.MAX_VALUE).string();
            if (isResponseExpired(response, body)) {
                return responseExpired(chain, body);
            }
        }
        return response;
    }
}
