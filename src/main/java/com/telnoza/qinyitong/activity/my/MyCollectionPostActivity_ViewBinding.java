/*
 * Fills MyCollectionPostActivity's recycler, no-data text and full-screen container fields from a
 * source view. The one-argument constructor uses the activity window's decor view as the source.
 * unbind sets the three fields back to null. It can run once; a second call throws
 * IllegalStateException because target is already cleared.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class MyCollectionPostActivity_ViewBinding implements Unbinder {
  private MyCollectionPostActivity target;

  public MyCollectionPostActivity_ViewBinding(MyCollectionPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionPostActivity_ViewBinding(MyCollectionPostActivity target, View source) {
    this.target = target;

    target.postRecycler = Utils.findRequiredViewAsType(source, R.id.post_xrecycler, "field 'postRecycler'", XRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.video_full_container_collection, "field 'videoFullContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionPostActivity target = this.target;
    // target doubles as the "still bound" flag: unbind clears it, and this check rejects a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postRecycler = null;
    target.noData = null;
    target.videoFullContainer = null;
  }
}
