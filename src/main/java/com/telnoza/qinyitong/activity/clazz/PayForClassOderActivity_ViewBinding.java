/*
 * Connects PayForClassOderActivity's annotated fields and click handler to its views. The
 * constructor looks up each view by id under source, assigns the nine fields, and gives the four
 * clickable views listeners that forward to onViewClicked. Those four views are kept in fields so
 * unbind can detach their listeners. unbind clears everything and can run only once; a second call
 * throws IllegalStateException.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class PayForClassOderActivity_ViewBinding implements Unbinder {
  public PayForClassOderActivity_ViewBinding(PayForClassOderActivity target) {
    // Searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public PayForClassOderActivity_ViewBinding(final PayForClassOderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type stops the binding, and the
    // quoted text names the field in the error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_pay_clazz_oder, "field 'mTitle'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
    target.classDate = Utils.findRequiredViewAsType(source, R.id.class_date, "field 'classDate'", TextView.class);
    target.classBuyTime = Utils.findRequiredViewAsType(source, R.id.class_buytime, "field 'classBuyTime'", TextView.class);
    target.classPrice = Utils.findRequiredViewAsType(source, R.id.class_price, "field 'classPrice'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    target.select_1 = Utils.findRequiredViewAsType(source, R.id.weichat_select_pay_clazz_oder, "field 'select_1'", ImageView.class);
    target.select_2 = Utils.findRequiredViewAsType(source, R.id.ali_select_pay_clazz_oder, "field 'select_2'", ImageView.class);
    target.pay_price = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'pay_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_pay_clazz_oder, "method 'onViewClicked'");
    // Kept so unbind can remove this listener later.
    view7f0900a4 = view;
    // The debouncing listener drops clicks that come too soon after the previous one, so a double
    // tap on pay sends one order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_pay_clazz_oder, "method 'onViewClicked'");
    view7f090318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_pay_clazz_oder, "method 'onViewClicked'");
    view7f09062d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_pay_clazz_oder, "method 'onViewClicked'");
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayForClassOderActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mTitle = null;
    target.className = null;
    target.classDate = null;
    target.classBuyTime = null;
    target.classPrice = null;
    target.classImg = null;
    target.select_1 = null;
    target.select_2 = null;
    target.pay_price = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f090318.setOnClickListener(null);
    view7f090318 = null;
    view7f09062d.setOnClickListener(null);
    view7f09062d = null;
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
  }

  /**
   * Set in the constructor and nulled by unbind; it serves as the flag that binding is still
   * active.
   */
  private PayForClassOderActivity target;

  private View view7f0900a4;

  private View view7f090318;

  private View view7f09062d;

  private View view7f09008b;
}
