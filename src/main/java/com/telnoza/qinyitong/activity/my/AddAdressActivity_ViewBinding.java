/*
 * Binds AddAdressActivity's form fields to views under a source view and sends clicks on the
 * region row and the save button to the one onViewClicked method. The one-argument constructor
 * uses the window's decor view as that source. unbind nulls the fields, detaches both listeners
 * and may run only once.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class AddAdressActivity_ViewBinding implements Unbinder {
  private AddAdressActivity target;

  /**
   * The region row and the save button are kept so unbind can remove their listeners.
   */
  private View view2131297490;

  private View view2131296429;

  public AddAdressActivity_ViewBinding(AddAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAdressActivity_ViewBinding(final AddAdressActivity target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    // Fetched as a View so the same object is both cast into selectAdress and given a listener.
    view = Utils.findRequiredView(source, R.id.select_adress, "field 'selectAdress' and method 'onViewClicked'");
    target.selectAdress = Utils.castView(view, R.id.select_adress, "field 'selectAdress'", LinearLayout.class);
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.inputAdress = Utils.findRequiredViewAsType(source, R.id.input_adress, "field 'inputAdress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.be_sure, "field 'beSure' and method 'onViewClicked'");
    target.beSure = Utils.castView(view, R.id.be_sure, "field 'beSure'", TextView.class);
    view2131296429 = view;
    // Both listeners call the same method, which tells the views apart by id; debouncing drops
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.selectAdressTv = Utils.findRequiredViewAsType(source, R.id.select_adress_tv, "field 'selectAdressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAdressActivity target = this.target;
    // Clearing target first makes a repeated unbind fail before anything is touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userPhone = null;
    target.selectAdress = null;
    target.inputAdress = null;
    target.beSure = null;
    target.selectAdressTv = null;

    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
