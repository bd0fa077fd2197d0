/*
 * Treats a reply as expired when its body parses to a result with code 2. isResponseExpired stores
 * the parsed result in a field that responseExpired reads, so responseExpired sees the result of
 * the most recent check on this instance.
 */
package com.telnoza.qinyitong.interceptor;

import com.google.gson.Gson;
import com.zhouyou.http.interceptor.BaseExpiredInterceptor;
import com.zhouyou.http.model.ApiResult;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MyTokenInterceptor extends BaseExpiredInterceptor {
    private ApiResult apiResult;
    @Override
    public boolean isResponseExpired(Response response,String s) {
        Gson gson = new Gson();
        apiResult = gson.fromJson(s, ApiResult.class);
        // A body that parses to null counts as not expired.
        return apiResult != null && apiResult.getCode() == 2;
    }

    @Override
    public Response responseExpired(Interceptor.Chain chain,String url) {
        Response response = null;
        try {
            apiResult.getCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
