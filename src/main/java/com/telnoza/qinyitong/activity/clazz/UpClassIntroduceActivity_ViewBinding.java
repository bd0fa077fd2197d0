/*
 * Binds UpClassIntroduceActivity's title field and sends clicks on the back and submit views to
 * onViewClicked through debouncing listeners. The two clickable views are stored so unbind can
 * detach them. unbind clears the field and listeners and throws IllegalStateException if called a
 * second time.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class UpClassIntroduceActivity_ViewBinding implements Unbinder {
  public UpClassIntroduceActivity_ViewBinding(UpClassIntroduceActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public UpClassIntroduceActivity_ViewBinding(final UpClassIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a view that is not a TextView stops the binding, and the
    // quoted text names the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_up_clazz_introduce, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backup_clazz_introduce, "method 'onViewClicked'");
    view7f0900a7 = view;
    // Repeated taps in quick succession reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_up_clazz_introduce, "method 'onViewClicked'");
    view7f090555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpClassIntroduceActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    // The listener captures target, so it is removed before the reference is dropped.
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f090555.setOnClickListener(null);
    view7f090555 = null;
  }

  /**
   * Non-null only between the constructor and unbind.
   */
  private UpClassIntroduceActivity target;

  private View view7f0900a7;

  private View view7f090555;
}
