/*
 * Binds MyCollectionTieZiActivity's list, no-data text and full-screen container fields to views
 * found by id in a source view. unbind nulls those fields and drops the target.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class MyCollectionTieZiActivity_ViewBinding implements Unbinder {
  private MyCollectionTieZiActivity target;

  public MyCollectionTieZiActivity_ViewBinding(MyCollectionTieZiActivity target) {
    // Uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionTieZiActivity_ViewBinding(MyCollectionTieZiActivity target, View source) {
    this.target = target;

    target.postRecycler = Utils.findRequiredViewAsType(source, R.id.post_xrecycler, "field 'postRecycler'", XRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.video_full_container_collection, "field 'videoFullContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionTieZiActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postRecycler = null;
    target.noData = null;
    target.videoFullContainer = null;
  }
}
