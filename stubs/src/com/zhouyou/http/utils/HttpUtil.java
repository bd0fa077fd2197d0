/*
 * Stand-in for RxEasyHttp's HttpUtil (not served): the charset constant the app reads.
 */
package com.zhouyou.http.utils;

import java.nio.charset.Charset;

public class HttpUtil {
    public static final Charset UTF8 = Charset.forName("UTF-8");
}
