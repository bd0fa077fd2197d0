/*
 * Connects SelectedFragment to its layout. The constructor finds the required list view and the
 * send_tiezi1 text view by id under the given root and stores them in the fragment, and unbind
 * sets both fields back to null.
 */
package com.telnoza.qinyitong.fragment.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class SelectedFragment_ViewBinding implements Unbinder {
  private SelectedFragment target;

  public SelectedFragment_ViewBinding(SelectedFragment target, View source) {
    this.target = target;

    target.findSelectedView = Utils.findRequiredViewAsType(source, R.id.find_selectedView, "field 'findSelectedView'", XRecyclerView.class);
    target.send_tiezi1 = Utils.findRequiredViewAsType(source, R.id.send_tiezi1, "field 'send_tiezi1'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectedFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findSelectedView = null;
    target.send_tiezi1 = null;
  }
}
