/*
 * Binds the fragment's recycler view from its inflated layout and clears the field again on
 * unbind.
 */
package com.telnoza.qinyitong.fragment.spectral;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class SpectraItemFragmentGridView_ViewBinding implements Unbinder {
  private SpectraItemFragmentGridView target;

  /**
   * Finds the view by id in the source view and casts it. findRequiredViewAsType fails if the view
   * is missing or has another type.
   */
  public SpectraItemFragmentGridView_ViewBinding(SpectraItemFragmentGridView target, View source) {
    this.target = target;

    target.qukuXrecycler = Utils.findRequiredViewAsType(source, R.id.quku_xrecycler_spec, "field 'qukuXrecycler'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SpectraItemFragmentGridView target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qukuXrecycler = null;
  }
}
