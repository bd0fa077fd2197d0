/*
 * Butter Knife binding for `TalkedMessageActivity`. It looks up the list and title views, and
 * sends back-button clicks to `onViewClicked` through a debouncing listener. `unbind` nulls the
 * fields and removes the listener.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class TalkedMessageActivity_ViewBinding implements Unbinder {
  private TalkedMessageActivity target;

  private View view7f0900a5;

  public TalkedMessageActivity_ViewBinding(TalkedMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalkedMessageActivity_ViewBinding(final TalkedMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is the wrong type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycker_talk_message, "field 'xRecyclerView'", XRecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_talk_message, "field 'mTitle'", TextView.class);
    // Only the back button gets a listener; it is not stored as a field on the activity.
    view = Utils.findRequiredView(source, R.id.back_talk_message, "method 'onViewClicked'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TalkedMessageActivity target = this.target;
    // A second `unbind` call throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.mTitle = null;

    // Clearing the listener releases its reference to `target`.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
