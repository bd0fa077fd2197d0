/*
 * Binds XieyiActivity's content field to the xieyi_content TextView from the window's view tree
 * and clears it on unbind; unbinding twice throws IllegalStateException.
 */
package com.telnoza.qinyitong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class XieyiActivity_ViewBinding implements Unbinder {
  private XieyiActivity target;

  public XieyiActivity_ViewBinding(XieyiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XieyiActivity_ViewBinding(XieyiActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.xieyi_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    XieyiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
