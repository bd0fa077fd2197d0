/*
 * Binds BecomeBusiness's layout views to its fields and routes clicks on three views (the
 * agree-button layout, back and submit) to the activity's onViewClicked. The constructor finds
 * each view under a root view and keeps the clickable ones in fields. unbind nulls the target's
 * fields and removes those listeners, and throws if called again.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class BecomeBusiness_ViewBinding implements Unbinder {
  private BecomeBusiness target;

  /**
   * Kept only so unbind can clear the listener; the checkbox gets no listener and so has no saved
   * view.
   */
  private View agreebuttonLayoutView;

  private View backView;

  private View submitView;

  public BecomeBusiness_ViewBinding(BecomeBusiness target) {
    // Searches from the window's decor view, so the ids may be anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public BecomeBusiness_ViewBinding(final BecomeBusiness target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_become_business, "field 'mTitle'", TextView.class);
    // A missing or mistyped id throws here with this description in the message, not later as a
    // null field.
    view = Utils.findRequiredView(source, R.id.become_business_agreebutton_layout, "field 'become_business_agreebutton_layout' and method 'onViewClicked'");
    target.become_business_agreebutton_layout = Utils.castView(view, R.id.become_business_agreebutton_layout, "field 'become_business_agreebutton_layout'", LinearLayout.class);
    agreebuttonLayoutView = view;
    // Clicking the layout, not the checkbox itself, is what reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.become_business_agreebutton_checkbox, "field 'checkbox'", CheckBox.class);
    // Back and submit are bound for clicks only and never stored on the target.
    view = Utils.findRequiredView(source, R.id.back_become_business, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.become_business_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BecomeBusiness target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeat unbind hits the guard.
    this.target = null;

    target.mTitle = null;
    target.become_business_agreebutton_layout = null;
    target.checkbox = null;

    agreebuttonLayoutView.setOnClickListener(null);
    agreebuttonLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
