/*
 * Connects ShoppingMallFragment to its layout. The constructor finds the required
 * shopping_xrecycler list by id under the given root and stores it in the fragment, and unbind
 * clears that field, throwing if called a second time.
 */
package com.telnoza.qinyitong.fragment.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class ShoppingMallFragment_ViewBinding implements Unbinder {
  private ShoppingMallFragment target;

  public ShoppingMallFragment_ViewBinding(ShoppingMallFragment target, View source) {
    this.target = target;

    target.shoppingXrecycler = Utils.findRequiredViewAsType(source, R.id.shopping_xrecycler, "field 'shoppingXrecycler'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShoppingMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingXrecycler = null;
  }
}
