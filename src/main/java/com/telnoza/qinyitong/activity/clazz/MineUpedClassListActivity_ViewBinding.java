/*
 * Binds MineUpedClassListActivity's list and title fields by id, and attaches debounced click
 * listeners to its upload and back buttons. Both listeners call onViewClicked, which switches on
 * the clicked view's id. The button views are kept so that unbind can detach those listeners, and
 * unbind also clears the bound fields and throws if called twice.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class MineUpedClassListActivity_ViewBinding implements Unbinder {
  private MineUpedClassListActivity target;

  private View upView;

  private View backView;

  public MineUpedClassListActivity_ViewBinding(MineUpedClassListActivity target) {
    // The decor view is the search root when no source view is supplied.
    this(target, target.getWindow().getDecorView());
  }

  public MineUpedClassListActivity_ViewBinding(final MineUpedClassListActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or the view has another type, and the given text names the
    // field in the error.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycker_mine_clazz_videolist, "field 'xRecyclerView'", XRecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_mine_clazz_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up_mine_clazz, "method 'onViewClicked'");
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_mine_clazz, "method 'onViewClicked'");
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
    MineUpedClassListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call is caught by the check above.
    this.target = null;

    target.xRecyclerView = null;
    target.mTitle = null;

    upView.setOnClickListener(null);
    upView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
