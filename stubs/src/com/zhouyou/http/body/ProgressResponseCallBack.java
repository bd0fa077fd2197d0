/*
 * Stand-in for RxEasyHttp's ProgressResponseCallBack (not served): upload progress of a file part.
 */
package com.zhouyou.http.body;

public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
