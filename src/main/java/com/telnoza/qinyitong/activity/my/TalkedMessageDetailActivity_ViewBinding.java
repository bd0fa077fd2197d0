/*
 * Butter Knife binding for `TalkedMessageDetailActivity`. It looks up its single text view when
 * constructed and nulls it again on `unbind`.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class TalkedMessageDetailActivity_ViewBinding implements Unbinder {
  private TalkedMessageDetailActivity target;

  public TalkedMessageDetailActivity_ViewBinding(TalkedMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalkedMessageDetailActivity_ViewBinding(TalkedMessageDetailActivity target, View source) {
    this.target = target;

    // Throws if `talked_message` is missing from the layout or is not a `TextView`.
    target.talked_message = Utils.findRequiredViewAsType(source, R.id.talked_message, "field 'talked_message'", TextView.class);
  }

  @Override
  public void unbind() {
    TalkedMessageDetailActivity target = this.target;
    // A second `unbind` call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talked_message = null;
  }
}
