/*
 * Binds SpectralLibraryFragment's toSerch view and forwards its debounced clicks to the
 * no-argument onViewClicked; unbind undoes both, once.
 */
package com.telnoza.qinyitong.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class SpectralLibraryFragment_ViewBinding implements Unbinder {
  private SpectralLibraryFragment target;

  private View view7f09059a;

  public SpectralLibraryFragment_ViewBinding(final SpectralLibraryFragment target, View source) {
    this.target = target;

    View view;
    // A missing to_serch id, or a view that is not a LinearLayout, throws IllegalStateException
    // from the constructor.
    view = Utils.findRequiredView(source, R.id.to_serch, "field 'toSerch' and method 'onViewClicked'");
    target.toSerch = Utils.castView(view, R.id.to_serch, "field 'toSerch'", LinearLayout.class);
    view7f09059a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, because this is the only listener installed here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SpectralLibraryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toSerch = null;

    view7f09059a.setOnClickListener(null);
    view7f09059a = null;
  }
}
