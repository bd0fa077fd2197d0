/*
 * Wires RegisterActivity to its layout. The constructor looks up the four input fields and the
 * send-code button, stores them in the activity's fields, and attaches a click listener to each of
 * five views that forwards to OnViewClicked. The five clicked views are also kept here so unbind
 * can detach their listeners and clear every reference. After unbind the binding cannot be used
 * again.
 */
package com.telnoza.qinyitong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View sendbtView;

  private View backView;

  private View registerView;

  private View fuwuView;

  private View yinsiView;

  /**
   * Binds against the activity's window decor view, so the ids are searched in everything the
   * activity has set as content.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.register_zhanghao = Utils.findRequiredViewAsType(source, R.id.register_zhanghao, "field 'register_zhanghao'", EditText.class);
    target.register_code = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'register_code'", EditText.class);
    target.register_mima = Utils.findRequiredViewAsType(source, R.id.register_mima, "field 'register_mima'", EditText.class);
    target.register_remima = Utils.findRequiredViewAsType(source, R.id.register_remima, "field 'register_remima'", EditText.class);
    // The send-code view is both a bound field and a click source, so it is found once, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.register_sendbt, "field 'register_sendbt' and method 'OnViewClicked'");
    target.register_sendbt = Utils.castView(view, R.id.register_sendbt, "field 'register_sendbt'", TextView.class);
    sendbtView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The remaining four views carry no field, only the shared click handler.
    view = Utils.findRequiredView(source, R.id.register_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_register, "method 'OnViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_fuwu, "method 'OnViewClicked'");
    fuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_yinsi, "method 'OnViewClicked'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw instead of touching already-nulled fields;
   * removing the listeners means the views no longer hold the activity.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register_zhanghao = null;
    target.register_code = null;
    target.register_mima = null;
    target.register_remima = null;
    target.register_sendbt = null;

    sendbtView.setOnClickListener(null);
    sendbtView = null;
    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    fuwuView.setOnClickListener(null);
    fuwuView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
