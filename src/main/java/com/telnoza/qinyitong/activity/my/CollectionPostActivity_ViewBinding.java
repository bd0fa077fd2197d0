/*
 * Looks up the three views CollectionPostActivity declares with @BindView by id, assigns them to
 * its fields, and sets those fields back to null on unbind.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class CollectionPostActivity_ViewBinding implements Unbinder {
  private CollectionPostActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public CollectionPostActivity_ViewBinding(CollectionPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionPostActivity_ViewBinding(CollectionPostActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view has another type.
    target.postRecycler = Utils.findRequiredViewAsType(source, R.id.post_recycler, "field 'postRecycler'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.video_full_container, "field 'videoFullContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CollectionPostActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postRecycler = null;
    target.noData = null;
    target.videoFullContainer = null;
  }
}
