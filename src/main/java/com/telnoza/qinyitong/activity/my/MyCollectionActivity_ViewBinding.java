/*
 * Fills MyCollectionActivity's view fields from a source view and connects the back view's clicks
 * to onViewClicked through a DebouncingOnClickListener. The one-argument constructor uses the
 * activity window's decor view as the source. unbind clears the fields and removes the click
 * listener. It can run once per binding; a second call throws IllegalStateException.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnoza.qinyitong.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  /**
   * Keeps the back view so unbind can remove the listener from that same view after the activity's
   * field is cleared.
   */
  private View view7f09009b;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The back view is looked up once and used for both the field and the click listener. The
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // target doubles as the "still bound" flag: unbind clears it, and this check rejects a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tab = null;
    target.viewpager = null;
    target.back = null;

    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
  }
}
