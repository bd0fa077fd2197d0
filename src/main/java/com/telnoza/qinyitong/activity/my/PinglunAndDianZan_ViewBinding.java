/*
 * Binds the comments-and-likes screen's `XRecyclerView` from a root view, using the window's decor
 * view when none is given, and nulls the field on unbind.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class PinglunAndDianZan_ViewBinding implements Unbinder {
  private PinglunAndDianZan target;

  @UiThread
  public PinglunAndDianZan_ViewBinding(PinglunAndDianZan target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinglunAndDianZan_ViewBinding(PinglunAndDianZan target, View source) {
    this.target = target;

    target.recycker_pl_dz = Utils.findRequiredViewAsType(source, R.id.recycker_pl_dz, "field 'recycker_pl_dz'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinglunAndDianZan target = this.target;
    // Unbinding twice throws because `target` was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycker_pl_dz = null;
  }
}
