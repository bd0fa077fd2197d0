/*
 * Binds BuyClassRecordActivity's RecyclerView field to the layout view with id buy_recycler, using
 * the window's decor view as the search root. unbind nulls that field and throws if called a
 * second time.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class BuyClassRecordActivity_ViewBinding implements Unbinder {
  private BuyClassRecordActivity target;

  public BuyClassRecordActivity_ViewBinding(BuyClassRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyClassRecordActivity_ViewBinding(BuyClassRecordActivity target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a RecyclerView.
    target.buyRecycler = Utils.findRequiredViewAsType(source, R.id.buy_recycler, "field 'buyRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BuyClassRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyRecycler = null;
  }
}
