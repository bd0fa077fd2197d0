/*
 * Binds the views of BecomeBusinessTwo's layout to the activity's fields and sends clicks on five
 * of them (submit, first address, two upload layouts and back) to the activity's single
 * onViewClicked method. The constructor looks up every view by id under one root view, stores it
 * in the target, and keeps the five clickable views in its own fields. unbind undoes this by
 * nulling the target's fields and detaching those five listeners. An instance is meant to be
 * unbound once; a second call finds target already null and throws.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class BecomeBusinessTwo_ViewBinding implements Unbinder {
  private BecomeBusinessTwo target;

  /**
   * Each of these five View fields exists only so unbind can later remove the click listener;
   * views bound without a listener need no saved reference.
   */
  private View submitTwoView;

  private View address1View;

  private View upimgLayoutView;

  private View upimg2LayoutView;

  private View backSubmitTwoView;

  public BecomeBusinessTwo_ViewBinding(BecomeBusinessTwo target) {
    // Uses the window's decor view as the search root, so each id can sit anywhere in the
    // activity's window, not only inside its content layout.
    this(target, target.getWindow().getDecorView());
  }

  public BecomeBusinessTwo_ViewBinding(final BecomeBusinessTwo target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message thrown when the id is absent or
    // the view has the wrong type, so a broken layout fails here at bind time rather than later as
    // a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_become_business_two, "field 'mTitle'", TextView.class);
    // Lookup and cast are separate steps so the same raw View can be cast for the field and also
    // kept as submitTwoView for unbinding.
    view = Utils.findRequiredView(source, R.id.become_business_submit_two, "field 'become_business_submit_two' and method 'onViewClicked'");
    target.become_business_submit_two = Utils.castView(view, R.id.become_business_submit_two, "field 'become_business_submit_two'", Button.class);
    submitTwoView = view;
    // Every listener passes the clicked view through, so onViewClicked must tell the five sources
    // apart itself, typically by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.become_business_two_dianpu_name = Utils.findRequiredViewAsType(source, R.id.become_business_two_dianpu_name, "field 'become_business_two_dianpu_name'", EditText.class);
    target.become_business_two_dianpu_zhuying = Utils.findRequiredViewAsType(source, R.id.become_business_two_dianpu_zhuying, "field 'become_business_two_dianpu_zhuying'", EditText.class);
    target.become_business_two_dianpu_username = Utils.findRequiredViewAsType(source, R.id.become_business_two_dianpu_username, "field 'become_business_two_dianpu_username'", EditText.class);
    target.become_business_two_dianpu_phone = Utils.findRequiredViewAsType(source, R.id.become_business_two_dianpu_phone, "field 'become_business_two_dianpu_phone'", EditText.class);
    target.become_business_two_dianpu_des = Utils.findRequiredViewAsType(source, R.id.become_business_two_dianpu_des, "field 'become_business_two_dianpu_des'", EditText.class);
    view = Utils.findRequiredView(source, R.id.become_business_two_dianpu_address1, "field 'become_business_two_dianpu_address1' and method 'onViewClicked'");
    // Unlike the EditText fields around it, this TextView also gets a click handler, so it is
    // filled by a click action rather than by typing.
    target.become_business_two_dianpu_address1 = Utils.castView(view, R.id.become_business_two_dianpu_address1, "field 'become_business_two_dianpu_address1'", TextView.class);
    address1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.become_business_two_dianpu_address2 = Utils.findRequiredViewAsType(source, R.id.become_business_two_dianpu_address2, "field 'become_business_two_dianpu_address2'", EditText.class);
    // Both upload layouts are clickable containers, while their inner jia and img ImageViews below
    // are bound only as fields with no listener.
    view = Utils.findRequiredView(source, R.id.become_business_two_upimg_layout, "field 'become_business_two_upimg_layout' and method 'onViewClicked'");
    target.become_business_two_upimg_layout = Utils.castView(view, R.id.become_business_two_upimg_layout, "field 'become_business_two_upimg_layout'", LinearLayout.class);
    upimgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.renzheng_tishi = Utils.findRequiredViewAsType(source, R.id.renzheng_tishi, "field 'renzheng_tishi'", LinearLayout.class);
    target.become_business_two_upimg_jia = Utils.findRequiredViewAsType(source, R.id.become_business_two_upimg_jia, "field 'become_business_two_upimg_jia'", ImageView.class);
    target.become_business_two_upimg_img = Utils.findRequiredViewAsType(source, R.id.become_business_two_upimg_img, "field 'become_business_two_upimg_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.become_business_two_upimg2_layout, "field 'become_business_two_upimg2_layout' and method 'onViewClicked'");
    target.become_business_two_upimg2_layout = Utils.castView(view, R.id.become_business_two_upimg2_layout, "field 'become_business_two_upimg2_layout'", LinearLayout.class);
    upimg2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.become_business_two_upimg2_jia = Utils.findRequiredViewAsType(source, R.id.become_business_two_upimg2_jia, "field 'become_business_two_upimg2_jia'", ImageView.class);
    target.become_business_two_upimg2_img = Utils.findRequiredViewAsType(source, R.id.become_business_two_upimg2_img, "field 'become_business_two_upimg2_img'", ImageView.class);
    target.state_up = Utils.findRequiredViewAsType(source, R.id.state_up, "field 'state_up'", TextView.class);
    // The back view gets a listener but no field on the target, so its only saved reference is
    // backSubmitTwoView.
    view = Utils.findRequiredView(source, R.id.back_business_submit_two, "method 'onViewClicked'");
    backSubmitTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BecomeBusinessTwo target = this.target;
    // The guard makes a second unbind fail loudly instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the guard above, even if something
    // below throws.
    this.target = null;

    target.mTitle = null;
    target.become_business_submit_two = null;
    target.become_business_two_dianpu_name = null;
    target.become_business_two_dianpu_zhuying = null;
    target.become_business_two_dianpu_username = null;
    target.become_business_two_dianpu_phone = null;
    target.become_business_two_dianpu_des = null;
    target.become_business_two_dianpu_address1 = null;
    target.become_business_two_dianpu_address2 = null;
    target.become_business_two_upimg_layout = null;
    target.renzheng_tishi = null;
    target.become_business_two_upimg_jia = null;
    target.become_business_two_upimg_img = null;
    target.become_business_two_upimg2_layout = null;
    target.become_business_two_upimg2_jia = null;
    target.become_business_two_upimg2_img = null;
    target.state_up = null;

    // Detaching each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    submitTwoView.setOnClickListener(null);
    submitTwoView = null;
    address1View.setOnClickListener(null);
    address1View = null;
    upimgLayoutView.setOnClickListener(null);
    upimgLayoutView = null;
    upimg2LayoutView.setOnClickListener(null);
    upimg2LayoutView = null;
    backSubmitTwoView.setOnClickListener(null);
    backSubmitTwoView = null;
  }
}
