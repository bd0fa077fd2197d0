/*
 * Connects MusicMansListActivity's title and list fields to views found under a root view. It
 * sends clicks on the back and share views to the activity's onViewClicked through debounced
 * listeners, and keeps those two views so unbind() can detach them. unbind() clears the fields and
 * listeners and throws if it is called again.
 */
package com.telnoza.qinyitong.activity.yuepu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class MusicMansListActivity_ViewBinding implements Unbinder {
  private MusicMansListActivity target;

  private View view2131296418;

  private View view2131297663;

  /**
   * The window's decor view serves as the search root.
   */
  public MusicMansListActivity_ViewBinding(MusicMansListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicMansListActivity_ViewBinding(final MusicMansListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_music_arr, "field 'mTitle'", TextView.class);
    target.recyckerPost = Utils.findRequiredViewAsType(source, R.id.recycker_music_arr, "field 'recyckerPost'", XRecyclerView.class);
    // The back and share views are not fields on the activity. They are looked up only to receive
    // a click listener.
    view = Utils.findRequiredView(source, R.id.back_music_arr, "method 'onViewClicked'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_share_music_arr, "method 'onViewClicked'");
    view2131297663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes any later call throw "Bindings already cleared.".
   */
  @Override
  public void unbind() {
    MusicMansListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.recyckerPost = null;

    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131297663.setOnClickListener(null);
    view2131297663 = null;
  }
}
