package com.telnoza.qinyitong.utils;

import android.app.Activity;

import com.telnoza.qinyitong.base.BaseApplication;

/**
 * The app's open screens. BaseApplication already tracks every activity from its creation, so
 * this hands on to it.
 */
public class ActivityCollectorUtil {

    public static void addActivity(Activity activity) {
        // BaseApplication's lifecycle callbacks have added it already.
    }

    public static void finishAllActivity() {
        BaseApplication.finishAllActivity();
    }
}
