/*
 * Stand-in for RxEasyHttp's DownloadRequest (not served): a GET through OkHttp whose body is saved
 * to savePath/saveName, with progress and the saved path reported on the main thread.
 */
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {
    private final String url;
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public <T> void execute(final DownloadProgressCallBack<T> callBack) {
        callBack.onStart();
        EasyHttp.background(() -> {
            File file = new File(savePath, saveName);
            try (Response response = EasyHttp.getInstance().client().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                file.getParentFile().mkdirs();
                long total = response.body().contentLength();
                long read = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                    }
                }
                final long done = read;
                // In this stub update runs only once, after the whole body is saved, while
                // RxEasyHttp calls it repeatedly as the bytes arrive.
                EasyHttp.main(() -> {
                    callBack.update(done, total < 0 ? done : total, true);
                    callBack.onComplete(file.getAbsolutePath());
                });
            } catch (Throwable t) {
                EasyHttp.main(() -> callBack.onError(new ApiException(-1, String.valueOf(t.getMessage()), t)));
            }
        });
    }
}
