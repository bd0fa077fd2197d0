/*
 * Binds SettingActivity's views and routes their clicks to its OnViewClicked. Each view is looked
 * up in the given root, cast to its field type where the activity has a field for it, and given a
 * debouncing click listener. The views are kept so that unbind can detach the listeners and clear
 * the activity's fields; a second unbind fails.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.view.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * This reference is set in the constructor and cleared by unbind, so a null value means the
   * bindings are already gone.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including the sign-out and
   * delete-account views, which have no field in the activity.
   */
  private View bindPhoneClick;
  private View restPwdClick;
  private View feedbackClick;
  private View pushClick;
  private View netClick;
  private View clearClick;
  private View loginOutClick;
  private View unregisterClick;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description when the layout lacks the
    // id.
    view = Utils.findRequiredView(source, R.id.setting_bindphone, "field 'bindPhone' and method 'OnViewClicked'"); //绑定手机号码
    // castView checks that the view really is a RelativeLayout before it goes into the field.
    target.bindPhone = Utils.castView(view, R.id.setting_bindphone, "field 'bindPhone'", RelativeLayout.class);
    bindPhoneClick = view;
    // The debouncing listener ignores a tap that comes before the previous click has settled, so a
    // quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_restpwd, "field 'restPwd' and method 'OnViewClicked'"); //修改登录密码
    target.restPwd = Utils.castView(view, R.id.setting_restpwd, "field 'restPwd'", RelativeLayout.class);
    restPwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback, "field 'setting_feedback' and method 'OnViewClicked'"); //意见反馈
    target.setting_feedback = Utils.castView(view, R.id.setting_feedback, "field 'setting_feedback'", RelativeLayout.class);
    feedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The net and push switches are bound in the opposite order to their fields, which makes no
    // difference because every lookup is independent.
    view = Utils.findRequiredView(source, R.id.setting_net, "field 'switchNet' and method 'OnViewClicked'"); //网络状态切换
    target.switchNet = Utils.castView(view, R.id.setting_net, "field 'switchNet'", SwitchButton.class);
    netClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_push, "field 'switchPush' and method 'OnViewClicked'"); //消息推送切换
    target.switchPush = Utils.castView(view, R.id.setting_push, "field 'switchPush'", SwitchButton.class);
    pushClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear, "field 'setting_clear' and method 'OnViewClicked'"); //清除缓存
    target.setting_clear = Utils.castView(view, R.id.setting_clear, "field 'setting_clear'", TextView.class);
    clearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The sign-out view is only clickable here; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.setting_loginout, "method 'OnViewClicked'");
    loginOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_unregister, "method 'OnViewClicked'");
    unregisterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a second unbind fail at once with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.bindPhone = null;
    target.restPwd = null;
    target.setting_feedback = null;
    target.switchNet = null;
    target.switchPush = null;
    target.setting_clear = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    bindPhoneClick.setOnClickListener(null);
    bindPhoneClick = null;
    restPwdClick.setOnClickListener(null);
    restPwdClick = null;
    feedbackClick.setOnClickListener(null);
    feedbackClick = null;
    netClick.setOnClickListener(null);
    netClick = null;
    pushClick.setOnClickListener(null);
    pushClick = null;
    clearClick.setOnClickListener(null);
    clearClick = null;
    loginOutClick.setOnClickListener(null);
    loginOutClick = null;
    unregisterClick.setOnClickListener(null);
    unregisterClick = null;
  }
}
