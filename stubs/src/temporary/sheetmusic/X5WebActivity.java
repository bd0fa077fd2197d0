/*
 * TEMPORARY placeholder, not a library stand-in: the sheet-music screens (issue 5) open
 * activity.x5webview.X5WebActivity (the score page), whose own file
 * (src/main/java/.../activity/x5webview/X5WebActivity.java) joins the build with the web screens
 * (issue 9). It sits outside its package's folder so that the exclude line does not drop it;
 * delete it when that exclude line goes.
 */
package com.telnoza.qinyitong.activity.x5webview;

import android.app.Activity;

public class X5WebActivity extends Activity {
}
