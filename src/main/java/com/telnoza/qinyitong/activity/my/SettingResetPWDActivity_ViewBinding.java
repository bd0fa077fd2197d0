/*
 * Connects `SettingResetPWDActivity`'s annotated fields and click handler to its layout views, and
 * clears them again on `unbind`. Butter Knife's `Utils` looks up each required view. The two
 * clickable views are kept in fields so their listeners can be removed later.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class SettingResetPWDActivity_ViewBinding implements Unbinder {
  private SettingResetPWDActivity target;

  private View view7f0904ec;

  private View view7f0904a2;

  public SettingResetPWDActivity_ViewBinding(SettingResetPWDActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingResetPWDActivity_ViewBinding(final SettingResetPWDActivity target, View source) {
    this.target = target;

    View view;
    target.repair_phone = Utils.findRequiredViewAsType(source, R.id.repair_phone, "field 'repair_phone'", EditText.class);
    target.repair_code = Utils.findRequiredViewAsType(source, R.id.repair_code, "field 'repair_code'", EditText.class);
    // `send_code` is both a bound field and a click target, so it is found once as a plain `View`
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'send_code' and method 'OnViewClicked'");
    target.send_code = Utils.castView(view, R.id.send_code, "field 'send_code'", TextView.class);
    view7f0904ec = view;
    // The debouncing listener drops rapid repeat taps before forwarding to `OnViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.repair_newpwd = Utils.findRequiredViewAsType(source, R.id.repair_newpwd, "field 'repair_newpwd'", EditText.class);
    // The confirm button has a click binding only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.resetpwd_phone_sure, "method 'OnViewClicked'");
    view7f0904a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingResetPWDActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repair_phone = null;
    target.repair_code = null;
    target.send_code = null;
    target.repair_newpwd = null;

    // Removing the listeners drops the anonymous classes that hold `target`.
    view7f0904ec.setOnClickListener(null);
    view7f0904ec = null;
    view7f0904a2.setOnClickListener(null);
    view7f0904a2 = null;
  }
}
