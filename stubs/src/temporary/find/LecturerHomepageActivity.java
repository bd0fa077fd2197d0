/*
 * TEMPORARY placeholder, not a library stand-in: the Find area (issue 6) opens
 * activity.clazz.LecturerHomepageActivity, whose own file (src/main/java/.../activity/clazz/LecturerHomepageActivity.java) joins the build
 * with the courses (issue 4). It sits outside its package's folder so that the exclude line does not drop it; delete it when that exclude line goes.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.app.Activity;

public class LecturerHomepageActivity extends Activity {
}
