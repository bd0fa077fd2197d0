/*
 * Stand-in for RxEasyHttp's HttpLog (not served): logs under the tag RxEasyHttp.
 */
package com.zhouyou.http.utils;

import android.util.Log;

public class HttpLog {
    public static void i(String message) {
        Log.i("RxEasyHttp", message);
    }
}
