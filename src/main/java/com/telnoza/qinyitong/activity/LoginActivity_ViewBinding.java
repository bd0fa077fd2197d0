/*
 * Connects LoginActivity's annotated fields and its click handler to the views of its layout, and
 * undoes that in unbind. The constructor looks up two input fields, one text view and five
 * buttons. Each button gets a listener that forwards to OnViewClicked, and each button's view is
 * kept so unbind can remove its listener later. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.telnoza.qinyitong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can detach this button's click listener.
   */
  private View view7f0902aa;

  private View view7f0902af;

  private View view7f0902ab;

  private View view7f0902ad;

  private View view7f0902ae;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted field name if the layout lacks the id or the view
    // has the wrong type.
    target.login_zhanghao = Utils.findRequiredViewAsType(source, R.id.login_zhanghao, "field 'login_zhanghao'", EditText.class);
    target.login_mima = Utils.findRequiredViewAsType(source, R.id.login_mima, "field 'login_mima'", EditText.class);
    target.config = Utils.findRequiredViewAsType(source, R.id.config, "field 'config'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_back, "method 'OnViewClicked'");
    view7f0902aa = view;
    // The debouncing base class filters out rapid repeat clicks before doClick forwards the view.
    // OnViewClicked can then branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "method 'OnViewClicked'");
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_denglu, "method 'OnViewClicked'");
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_quzhuce, "method 'OnViewClicked'");
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wangjimima, "method 'OnViewClicked'");
    view7f0902ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_zhanghao = null;
    target.login_mima = null;
    target.config = null;

    // Listeners are removed before the references are dropped, so the buttons no longer point back
    // to the activity.
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;
  }
}
