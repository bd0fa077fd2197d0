/*
 * Binds ClassFragment's view fields from a root view and sends taps on to_serch and serch to
 * onViewClicked through debouncing listeners. Through ButterKnife's Utils, the constructor fails
 * if a required view is missing or has the wrong type. unbind nulls the fragment's four fields,
 * detaches both click listeners, and clears its own target, so it throws if called a second time.
 */
package com.telnoza.qinyitong.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  /**
   * Kept so that unbind can detach the listener from this view.
   */
  private View toSerchClickView;

  private View serchClickView;

  public ClassFragment_ViewBinding(final ClassFragment target, View source) {
    this.target = target;

    View view;
    target.serchText = Utils.findRequiredViewAsType(source, R.id.serch_text, "field 'serchText'", TextView.class);
    // One lookup serves both as the field value and as the click target.
    view = Utils.findRequiredView(source, R.id.to_serch, "field 'toSerch' and method 'onViewClicked'");
    target.toSerch = Utils.castView(view, R.id.to_serch, "field 'toSerch'", LinearLayout.class);
    toSerchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.serch, "field 'serch' and method 'onViewClicked'");
    target.serch = Utils.castView(view, R.id.serch, "field 'serch'", ImageView.class);
    serchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.serviceXrecyc = Utils.findRequiredViewAsType(source, R.id.service_xrecyc, "field 'serviceXrecyc'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a partial run leaves the binding marked as cleared.
    this.target = null;

    target.serchText = null;
    target.toSerch = null;
    target.serch = null;
    target.serviceXrecyc = null;

    toSerchClickView.setOnClickListener(null);
    toSerchClickView = null;
    serchClickView.setOnClickListener(null);
    serchClickView = null;
  }
}
