/*
 * Binds LecturerHomepageActivity's views and clicks in the ButterKnife style. The constructor
 * looks up the list and the title by id into the activity's fields, and attaches debounced click
 * listeners to the upload and back buttons, both forwarding to onViewClicked. unbind clears those
 * fields and listeners and may run only once.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class LecturerHomepageActivity_ViewBinding implements Unbinder {
  private LecturerHomepageActivity target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View backView;

  private View upView;

  public LecturerHomepageActivity_ViewBinding(LecturerHomepageActivity target) {
    // With no source view given, the lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LecturerHomepageActivity_ViewBinding(final LecturerHomepageActivity target, View source) {
    this.target = target;

    View view;
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycker_lecturer_homepage, "field 'xRecyclerView'", XRecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_lecturer_homepage, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up_lecturer_homepage, "method 'onViewClicked'");
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_lecturer_homepage, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LecturerHomepageActivity target = this.target;
    // A second unbind throws instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's null checks on xRecyclerView treat the list as gone.
    target.xRecyclerView = null;
    target.mTitle = null;

    upView.setOnClickListener(null);
    upView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
