/*
 * Connects CommunityItemFragment to its layout. The constructor finds the required recycler list
 * and the noData text view by id under the given root view and stores them in the fragment's
 * fields, and unbind clears those fields again.
 */
package com.telnoza.qinyitong.fragment.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class CommunityItemFragment_ViewBinding implements Unbinder {
  private CommunityItemFragment target;

  public CommunityItemFragment_ViewBinding(CommunityItemFragment target, View source) {
    this.target = target;

    target.assembleXrecycler = Utils.findRequiredViewAsType(source, R.id.assemble_xrecycler, "field 'assembleXrecycler'", XRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityItemFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assembleXrecycler = null;
    target.noData = null;
  }
}
