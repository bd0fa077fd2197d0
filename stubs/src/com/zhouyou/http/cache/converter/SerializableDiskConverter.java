/*
 * Stand-in for RxEasyHttp's SerializableDiskConverter (not served): the app only hands it to
 * setCacheDiskConverter, and the stand-in caches no POST.
 */
package com.zhouyou.http.cache.converter;

public class SerializableDiskConverter {
}
