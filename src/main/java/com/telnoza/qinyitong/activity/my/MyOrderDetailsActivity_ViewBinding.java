/*
 * Binds the order-details activity's `pay_wait_layout` RelativeLayout from a root view and clears
 * that field again on unbind. The one-argument constructor uses the activity window's decor view
 * as the root.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
  private MyOrderDetailsActivity target;

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target, View source) {
    this.target = target;

    target.pay_wait_layout = Utils.findRequiredViewAsType(source, R.id.pay_wait_layout, "field 'pay_wait_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailsActivity target = this.target;
    // A second unbind finds `target` already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_wait_layout = null;
  }
}
