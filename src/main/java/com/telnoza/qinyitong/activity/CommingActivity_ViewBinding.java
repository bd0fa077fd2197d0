/*
 * Connects CommingActivity's viewPager and startpate_img fields to views found by id, and clears
 * them on unbind. The one-argument constructor searches the window's decor view. A missing view or
 * a view of the wrong type fails with a message naming the field.
 */
package com.telnoza.qinyitong.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class CommingActivity_ViewBinding implements Unbinder {
  private CommingActivity target;

  @UiThread
  public CommingActivity_ViewBinding(CommingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommingActivity_ViewBinding(CommingActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.comming_viewpager, "field 'viewPager'", ViewPager.class);
    target.startpate_img = Utils.findRequiredViewAsType(source, R.id.startpate_img, "field 'startpate_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommingActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.startpate_img = null;
  }
}
