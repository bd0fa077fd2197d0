/*
 * TEMPORARY placeholder, not a library stand-in: the My tab's lists (issue 8) open
 * activity.find.PostDetailsActivity, whose own file
 * (src/main/java/.../activity/find/PostDetailsActivity.java) joins the build with the Find area (issue 6).
 * It sits outside its package's folder so that the exclude line does not drop it; delete it when
 * that exclude line goes.
 */
package com.telnoza.qinyitong.activity.find;

import android.app.Activity;

public class PostDetailsActivity extends Activity {
}
