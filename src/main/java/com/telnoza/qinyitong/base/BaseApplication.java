/*
 * Keeps a process-wide list of live activities that lifecycle callbacks, registered in onCreate,
 * fill in: each created activity is appended and each destroyed one is removed if it is still
 * listed. Static helpers treat the last element as the current or top activity, look activities up
 * by exact class, and finish them by instance, by class, all at once, or all but the first. The
 * list is a synchronized LinkedList shared by every static and instance method. getTopActivity and
 * getTopActivityName hold its lock across the size-then-get pair. The static context is only set
 * once onCreate has run.
 */
package com.telnoza.qinyitong.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Application基类
 */
public class BaseApplication extends Application {

    /**
     * Tag for the lifecycle log lines written by the registered callbacks.
     */
    private static final String TAG = "BaseApplication";
    /**
     * Set from getApplicationContext in onCreate, so getContext returns null if called before
     * that.
     */
    protected static Context context;
    //任务栈
    private static List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Only activities created after this registration are pushed into the list.
        registerActivityListener();
    }

    public static Context getContext() {
        return context;
    }


    public static void startLoginActivity() {
    }

    /**
     * 添加页面对象
     *
     * @param activity
     */
    public void pushActivity(Activity activity) {
        // Appends without a duplicate check, so the last element is always the most recently
        // created activity.
        mActivitys.add(activity);
        Log.d("activityList:size:",mActivitys.size()+"");
    }

    /**
     * 删除页面对象
     *
     * @param activity
     */
    public void popActivity(Activity activity) {
        // Removes the first equal entry; if the activity is not listed, the list stays unchanged.
        mActivitys.remove(activity);
        Log.d("activityList:size:",mActivitys.size()+"");
    }

    /**
     * 当前页面对象
     *
     * @return
     */
    public static Activity currentActivity() {
        if (mActivitys != null && !mActivitys.isEmpty()) {
            // The last index is the newest push; with three entries this returns index 2.
            return mActivitys.get(mActivitys.size() - 1);
        }
        return null;
    }

    /**
     * 结束当前页面
     */
    public static void finishCurrentActivity() {
        // Goes through finishActivity, which drops the entry from the list before finishing it.
        if (mActivitys != null && !mActivitys.isEmpty())
            finishActivity(mActivitys.get(mActivitys.size() - 1));
    }

    /**
     * 结束指定页面
     */
    public static void finishActivity(Activity activity) {
        if (mActivitys != null && !mActivitys.isEmpty() && activity != null) {
            // Removing before finish means the later onActivityDestroyed callback finds it absent
            // and skips popActivity.
            mActivitys.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的的页面
     */
    public static void finishActivity(Class<?> cls) {
        if (mActivitys != null && !mActivitys.isEmpty()) {
            // 遍历副本，finishActivity 会从列表中移除
            for (Activity activity : new ArrayList<>(mActivitys)) {
                // Exact class equality, so instances of subclasses of cls are not finished.
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * 查找指定的Activity
     *
     * @param cls
     * @return
     */
    public static Activity findActivity(Class<?> cls) {
        if (mActivitys != null) {
            for (Activity activity : mActivitys) {
                // Returns the oldest matching instance, because iteration starts at index 0.
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 获取栈顶的activity，先进后出原则
     */
    public Activity getTopActivity() {
        // Holding the list lock keeps another thread from shrinking it between size and get.
        synchronized (mActivitys) {
            // Top index; it is -1 when the list is empty, which yields null.
            int size = mActivitys.size() - 1;
            if (size < 0) {
                return null;
            }
            return mActivitys.get(size);
        }
    }

    public String getTopActivityName() {
        synchronized (mActivitys) {
            int size = mActivitys.size() - 1;
            if (size < 0) {
                return null;
            }
            Activity activity = mActivitys.get(size);
            return activity.getClass().getName();
        }
    }


    /**
     * 结束所有页面
     */
    public static void finishAllActivity() {
        if (mActivitys == null) {
            return;
        }
        // Finishes from oldest to newest, then empties the list, so later destroy callbacks find
        // nothing to pop.
        for (Activity activity : mActivitys) {
            activity.finish();
        }
        mActivitys.clear();
    }

    /**
     * 除第一个结束所有页面
     */
    public static void finishOtherActivity() {
        if (mActivitys == null) {
            return;
        }
        // Index 0 is skipped and keeps running, but the clear below drops it from the list too.
        for (int i = 0; i < mActivitys.size(); i++) {
            if (i == 0) {
                continue;
            }
            mActivitys.get(i).finish();
        }
        mActivitys.clear();
    }
    /**
     * app退出
     */
    public static void appExit() {
        // Any exception thrown while finishing activities is caught and discarded.
        try {
            Log.e("-----------","app exit");
            finishAllActivity();
        } catch (Exception e) {

        }
    }

    private void registerActivityListener() {
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.d(TAG, "onActivityCreated() called with: activity = [" + activity + "], savedInstanceState = [" + savedInstanceState + "]");
                pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.d(TAG, "onActivityStarted() called with: activity = [" + activity + "]");

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d(TAG, "onActivityResumed() called with: activity = [" + activity + "]");

            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.d(TAG, "onActivityPaused() called with: activity = [" + activity + "]");

            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.d(TAG, "onActivityStopped() called with: activity = [" + activity + "]");

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.d(TAG, "onActivitySaveInstanceState() called with: activity = [" + activity + "], outState = [" + outState + "]");
             }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d(TAG, "onActivityDestroyed() called with: activity = [" + activity + "]");
                // The contains check skips activities that finishActivity or a clear already
                // removed.
                if(mActivitys != null && !mActivitys.isEmpty() && mActivitys.contains(activity))
                popActivity(activity);
            }
        });
    }

}
