/*
 * Binds the order screen's views and clicks. The constructor looks up each id under a root view,
 * by default the window's decor view, and stores the result in the activity's fields. Clicks on
 * five views are routed to onViewClicked through DebouncingOnClickListener. unbind nulls those
 * fields, removes the listeners and can succeed only once.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class MineShopCarOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private MineShopCarOrderActivity target;

  /**
   * Kept only so unbind can detach the click listeners; none of them is needed for field access.
   */
  private View rightTitleView;
  private View shopCarCheckAllView;
  private View userAddressLayoutView;
  private View userAddressLayout1View;
  private View shopCarPayNowView;

  public MineShopCarOrderActivity_ViewBinding(MineShopCarOrderActivity target) {
    // Uses the decor view as the lookup root, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineShopCarOrderActivity_ViewBinding(final MineShopCarOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when an id is absent from the layout, and the quoted description
    // appears in its error message.
    target.walletRecycler = Utils.findRequiredViewAsType(source, R.id.wallet_recycler, "field 'walletRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.righttitle, "field 'righttitle' and method 'onViewClicked'");
    target.righttitle = Utils.castView(view, R.id.righttitle, "field 'righttitle'", AppCompatTextView.class);
    rightTitleView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_address_layout, "field 'user_address_layout' and method 'onViewClicked'");
    target.user_address_layout = Utils.castView(view, R.id.user_address_layout, "field 'user_address_layout'", LinearLayout.class);
    userAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_address_layout1, "field 'user_address_layout1' and method 'onViewClicked'");
    target.user_address_layout1 = Utils.castView(view, R.id.user_address_layout1, "field 'user_address_layout1'", LinearLayout.class);
    userAddressLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button gets a click route but no activity field, because the activity declares none
    // for it.
    view = Utils.findRequiredView(source, R.id.shop_car_pay_now, "method 'onViewClicked'");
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
    MineShopCarOrderActivity target = this.target;
    // A second unbind call ends here, because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletRecycler = null;
    target.righttitle = null;
    target.shop_car_check_all = null;
    target.shop_product_price = null;
    target.user_name = null;
    target.user_phone = null;
    target.adress = null;
    target.user_address_layout = null;
    target.user_address_layout1 = null;

    // Clearing each listener lets go of the anonymous listener that refers to the activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    shopCarCheckAllView.setOnClickListener(null);
    shopCarCheckAllView = null;
    userAddressLayoutView.setOnClickListener(null);
    userAddressLayoutView = null;
    userAddressLayout1View.setOnClickListener(null);
    userAddressLayout1View = null;
    shopCarPayNowView.setOnClickListener(null);
    shopCarPayNowView = null;
  }
}
