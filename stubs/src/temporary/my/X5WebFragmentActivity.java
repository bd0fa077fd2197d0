/*
 * TEMPORARY placeholder, not a library stand-in: the My tab (issue 7) opens
 * activity.x5webview.X5WebFragmentActivity (the service orders page), whose own file
 * (src/main/java/.../activity/x5webview/X5WebFragmentActivity.java) joins the build with the web
 * screens (issue 9). It sits outside its package's folder so that the exclude line does not drop
 * it; delete it when that exclude line goes.
 */
package com.telnoza.qinyitong.activity.x5webview;

import android.app.Activity;

public class X5WebFragmentActivity extends Activity {
}
