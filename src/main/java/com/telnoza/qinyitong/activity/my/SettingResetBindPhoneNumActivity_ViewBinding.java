/*
 * Binds the two input fields and the two buttons of SettingResetBindPhoneNumActivity from a root
 * view. Both buttons get debouncing listeners that call the activity's OnViewClicked. unbind
 * clears the fields and removes the listeners, and a second call throws.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class SettingResetBindPhoneNumActivity_ViewBinding implements Unbinder {
  private SettingResetBindPhoneNumActivity target;

  /**
   * Only the two buttons are kept here, because only they have listeners for unbind to remove.
   */
  private View sendCodeClick;
  private View bindPhoneSureClick;

  public SettingResetBindPhoneNumActivity_ViewBinding(SettingResetBindPhoneNumActivity target) {
    // The decor view is the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public SettingResetBindPhoneNumActivity_ViewBinding(final SettingResetBindPhoneNumActivity target, View source) {
    this.target = target;

    View view;
    // The input fields are found and checked for type in one step and get no click listener.
    target.bind_phone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'bind_phone'", EditText.class);
    target.bind_code = Utils.findRequiredViewAsType(source, R.id.bind_code, "field 'bind_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'send_code' and method 'OnViewClicked'"); //发送验证码
    target.send_code = Utils.castView(view, R.id.send_code, "field 'send_code'", TextView.class);
    sendCodeClick = view;
    // The send and confirm buttons both go to the same OnViewClicked, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindphone_sure, "field 'bindphone_sure' and method 'OnViewClicked'"); //确认
    target.bindphone_sure = Utils.castView(view, R.id.bindphone_sure, "field 'bindphone_sure'", TextView.class);
    bindPhoneSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingResetBindPhoneNumActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bind_phone = null;
    target.bind_code = null;
    target.send_code = null;
    target.bindphone_sure = null;

    // Each listener is removed before its view reference is dropped.
    sendCodeClick.setOnClickListener(null);
    sendCodeClick = null;
    bindPhoneSureClick.setOnClickListener(null);
    bindPhoneSureClick = null;
  }
}
