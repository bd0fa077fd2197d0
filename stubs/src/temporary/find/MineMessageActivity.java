/*
 * TEMPORARY placeholder, not a library stand-in: the Find area (issue 6) opens
 * activity.my.MineMessageActivity, whose own file (src/main/java/.../activity/my/MineMessageActivity.java) joins the build
 * with the My area (issue 8). It sits outside its package's folder so that the exclude line does not drop it; delete it when that exclude line goes.
 */
package com.telnoza.qinyitong.activity.my;

import android.app.Activity;

public class MineMessageActivity extends Activity {
}
