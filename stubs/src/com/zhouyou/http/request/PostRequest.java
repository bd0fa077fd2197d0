/*
 * Stand-in for RxEasyHttp's PostRequest (not served): a form POST, or a multipart one when a file
 * is added, sent through OkHttp to the base URL plus the path; the body string reaches the
 * callback on the main thread.
 */
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.interceptor.BaseDynamicInterceptor;
import com.zhouyou.http.model.HttpParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {
    private final String url;
    private final HttpParams params = new HttpParams();
    private boolean sign;
    private boolean timeStamp;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(String key, File file, String fileName, ProgressResponseCallBack callBack) {
        params.put(key, file, fileName, callBack);
        return this;
    }

    public PostRequest sign(boolean sign) {
        this.sign = sign;
        return this;
    }

    public PostRequest timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    String fullUrl() {
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        return EasyHttp.getInstance().getBaseUrl() + url;
    }

    private RequestBody body() throws FileNotFoundException {
        HttpParams all = new HttpParams();
        all.put(EasyHttp.getInstance().getCommonParams());
        all.put(params);
        if (all.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : all.urlParamsMap.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : all.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        for (Map.Entry<String, HttpParams.FileWrapper> e : all.fileParamsMap.entrySet()) {
            HttpParams.FileWrapper f = e.getValue();
            // A file that can't be read fails the request before anything is sent.
            if (!f.file.canRead()) throw new FileNotFoundException(f.file.getPath());
            RequestBody part = RequestBody.create(MediaType.parse("application/octet-stream"), f.file);
            long length = f.file.length();
            multipart.addFormDataPart(e.getKey(), f.fileName, part);
            if (f.callBack != null) {
                // In this stub the progress is reported as complete, at the file's full length,
                // before anything is sent, while RxEasyHttp reports it as the bytes are written.
                EasyHttp.main(() -> f.callBack.onResponseProgress(length, length, true));
            }
        }
        return multipart.build();
    }

    public <T> void execute(final CallBack<T> callBack) {
        callBack.onStart();
        final Object pending = new Object();
        EasyHttp.PENDING.add(pending);
        EasyHttp.background(() -> {
            String result = null;
            ApiException error = null;
            try {
                for (Interceptor i : EasyHttp.getInstance().interceptors()) {
                    if (i instanceof BaseDynamicInterceptor) {
                        ((BaseDynamicInterceptor<?>) i).sign(sign).timeStamp(timeStamp);
                    }
                }
                Request request = new Request.Builder().url(fullUrl()).post(body()).build();
                try (Response response = EasyHttp.getInstance().client().newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        error = new ApiException(response.code(), "HTTP " + response.code());
                    } else {
                        result = response.body().string();
                    }
                }
            } catch (Throwable t) {
                error = new ApiException(-1, String.valueOf(t.getMessage()), t);
            }
            final String body = result;
            final ApiException failure = error;
            EasyHttp.main(() -> {
                EasyHttp.PENDING.remove(pending);
                if (failure != null) {
                    callBack.onError(failure);
                } else {
                    // In this stub the raw body string goes to onSuccess as T with no parsing, and
                    // a code field in the reply is not checked, while RxEasyHttp parses the reply
                    // into T.
                    @SuppressWarnings("unchecked") T value = (T) body;
                    callBack.onSuccess(value);
                }
                callBack.onCompleted();
            });
        });
    }
}
