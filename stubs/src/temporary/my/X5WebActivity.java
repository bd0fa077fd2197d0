/*
 * TEMPORARY placeholder, not a library stand-in: the My tab's lists (issue 8) open
 * activity.x5webview.X5WebActivity, whose own file
 * (src/main/java/.../activity/x5webview/X5WebActivity.java) joins the build with the web screens area (issue 9).
 * It sits outside its package's folder so that the exclude line does not drop it; delete it when
 * that exclude line goes.
 */
package com.telnoza.qinyitong.activity.x5webview;

import android.app.Activity;

public class X5WebActivity extends Activity {
}
