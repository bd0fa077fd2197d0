/*
 * Wires ForgetPassWordActivity to its layout. It finds the three EditText fields and
 * register_sendbt by id, and routes clicks on register_sendbt, register_back and register_register
 * to OnViewClicked through DebouncingOnClickListener, which filters out rapid repeat clicks. Each
 * clicked view is kept in its own field so unbind can remove its listener. unbind also nulls the
 * activity's view fields and throws if the bindings were already cleared.
 */
package com.telnoza.qinyitong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  private View view7f090492;

  private View view7f090498;

  private View view7f090496;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.register_zhanghao = Utils.findRequiredViewAsType(source, R.id.register_zhanghao, "field 'register_zhanghao'", EditText.class);
    target.register_code = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'register_code'", EditText.class);
    target.forget_pwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'forget_pwd'", EditText.class);
    // register_sendbt is both a bound field and a click target, so a single lookup is cast to
    // TextView for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.register_sendbt, "field 'register_sendbt' and method 'OnViewClicked'");
    target.register_sendbt = Utils.castView(view, R.id.register_sendbt, "field 'register_sendbt'", TextView.class);
    view7f090498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // register_back and register_register are only click targets; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.register_back, "method 'OnViewClicked'");
    view7f090492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_register, "method 'OnViewClicked'");
    view7f090496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register_zhanghao = null;
    target.register_code = null;
    target.forget_pwd = null;
    target.register_sendbt = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the unbound activity.
    view7f090498.setOnClickListener(null);
    view7f090498 = null;
    view7f090492.setOnClickListener(null);
    view7f090492 = null;
    view7f090496.setOnClickListener(null);
    view7f090496 = null;
  }
}
