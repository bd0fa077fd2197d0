/*
 * TEMPORARY placeholder, not a library stand-in: the Find area (issue 6) opens
 * activity.yuepu.MusicArrayDetailsActivity, whose own file (src/main/java/.../activity/yuepu/MusicArrayDetailsActivity.java) joins the build
 * with the sheet music (issue 5). It sits outside its package's folder so that the exclude line does not drop it; delete it when that exclude line goes.
 */
package com.telnoza.qinyitong.activity.yuepu;

import android.app.Activity;

public class MusicArrayDetailsActivity extends Activity {
}
