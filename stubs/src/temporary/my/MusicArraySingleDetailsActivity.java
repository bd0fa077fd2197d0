/*
 * TEMPORARY placeholder, not a library stand-in: the My tab's lists (issue 8) open
 * activity.yuepu.MusicArraySingleDetailsActivity, whose own file
 * (src/main/java/.../activity/yuepu/MusicArraySingleDetailsActivity.java) joins the build with the sheet-music area (issue 5).
 * It sits outside its package's folder so that the exclude line does not drop it; delete it when
 * that exclude line goes.
 */
package com.telnoza.qinyitong.activity.yuepu;

import android.app.Activity;

public class MusicArraySingleDetailsActivity extends Activity {
}
