/*
 * Stand-in for JPush's JPushInterface (a push service that can't be had here): a plain stand-in
 * that sends and receives nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
    }
}
