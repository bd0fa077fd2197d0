/*
 * Binds the shopping-cart screen: six views are looked up by id and stored in MineShopCar's
 * fields. Four of them (the title-bar action, select-all, delete and pay) send their clicks to
 * target.onViewClicked. The four clickable views are also kept here so unbind can remove their
 * listeners after clearing the fields. A second unbind throws because target is already null.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class MineShopCar_ViewBinding implements Unbinder {
  private MineShopCar target;

  /**
   * These are held only so unbind can detach the listeners; the target's fields are cleared
   * separately.
   */
  private View rightTitleView;
  private View shopCarCheckAllView;
  private View shopCarDelNowView;
  private View shopCarPayNowView;

  public MineShopCar_ViewBinding(MineShopCar target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MineShopCar_ViewBinding(final MineShopCar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not of the
    // field's type; the quoted text names what failed.
    view = Utils.findRequiredView(source, R.id.righttitle, "field 'righttitle' and method 'onViewClicked'");
    target.righttitle = Utils.castView(view, R.id.righttitle, "field 'righttitle'", AppCompatTextView.class);
    rightTitleView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap does not run onViewClicked twice. All four listeners pass on the
    // clicked view, so onViewClicked has to tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.walletRecycler = Utils.findRequiredViewAsType(source, R.id.wallet_recycler, "field 'walletRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shop_car_check_all, "field 'shop_car_check_all' and method 'onViewClicked'");
    target.shop_car_check_all = Utils.castView(view, R.id.shop_car_check_all, "field 'shop_car_check_all'", ImageView.class);
    shopCarCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shop_product_price = Utils.findRequiredViewAsType(source, R.id.shop_product_price, "field 'shop_product_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_car_del_now, "field 'shop_car_del_now' and method 'onViewClicked'");
    target.shop_car_del_now = Utils.castView(view, R.id.shop_car_del_now, "field 'shop_car_del_now'", TextView.class);
    shopCarDelNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_car_pay_now, "field 'shop_car_pay_now' and method 'onViewClicked'");
    target.shop_car_pay_now = Utils.castView(view, R.id.shop_car_pay_now, "field 'shop_car_pay_now'", TextView.class);
    shopCarPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineShopCar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.righttitle = null;
    target.walletRecycler = null;
    target.shop_car_check_all = null;
    target.shop_product_price = null;
    target.shop_car_del_now = null;
    target.shop_car_pay_now = null;

    // Listeners are removed from the kept views so they stop calling into a screen whose fields
    // are now null.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    shopCarCheckAllView.setOnClickListener(null);
    shopCarCheckAllView = null;
    shopCarDelNowView.setOnClickListener(null);
    shopCarDelNowView = null;
    shopCarPayNowView.setOnClickListener(null);
    shopCarPayNowView = null;
  }
}
