/*
 * Wires FindFragment's annotated fields and click handler to the views inside a given root view.
 * The constructor finds each required view by id, casts it to the field's declared type and
 * assigns it into the fragment. Each of the six clickable views gets a debouncing listener that
 * forwards to onViewClicked, and its reference is kept so unbind can detach that listener later.
 * unbind clears every field, removes the listeners and can run only once.
 */
package com.telnoza.qinyitong.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.view.CustomViewPager;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * These references exist only for unbind, which clears their click listeners; views without a
   * click handler need no such reference.
   */
  private View adressView;
  private View toSerchView;
  private View messageView;
  private View jingxuanTabView;
  private View shequTabView;
  private View storeTabView;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string is used in
    // that error message to name the field and method.
    view = Utils.findRequiredView(source, R.id.adress, "field 'adress' and method 'onViewClicked'");
    target.adress = Utils.castView(view, R.id.adress, "field 'adress'", ImageView.class);
    adressView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // rapid double tap starts an activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_serch, "field 'toSerch' and method 'onViewClicked'");
    target.toSerch = Utils.castView(view, R.id.to_serch, "field 'toSerch'", LinearLayout.class);
    toSerchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jingxuan_tab, "field 'jingxuanTab' and method 'onViewClicked'");
    target.jingxuanTab = Utils.castView(view, R.id.jingxuan_tab, "field 'jingxuanTab'", LinearLayout.class);
    jingxuanTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shequ_tab, "field 'shequTab' and method 'onViewClicked'");
    target.shequTab = Utils.castView(view, R.id.shequ_tab, "field 'shequTab'", LinearLayout.class);
    shequTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_tab, "field 'storeTab' and method 'onViewClicked'");
    target.storeTab = Utils.castView(view, R.id.store_tab, "field 'storeTab'", LinearLayout.class);
    storeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These seven views have no click handler, so each is looked up and cast in a single call and
    // no extra reference is kept.
    target.findViewpage = Utils.findRequiredViewAsType(source, R.id.find_viewpage, "field 'findViewpage'", CustomViewPager.class);
    target.jingxuanTop = Utils.findRequiredViewAsType(source, R.id.jingxuan_top, "field 'jingxuanTop'", TextView.class);
    target.jingxuanBottom = Utils.findRequiredViewAsType(source, R.id.jingxuan_bottom, "field 'jingxuanBottom'", TextView.class);
    target.shequTop = Utils.findRequiredViewAsType(source, R.id.shequ_top, "field 'shequTop'", TextView.class);
    target.shequBottom = Utils.findRequiredViewAsType(source, R.id.shequ_bottom, "field 'shequBottom'", TextView.class);
    target.storeTop = Utils.findRequiredViewAsType(source, R.id.store_top, "field 'storeTop'", TextView.class);
    target.storeBottom = Utils.findRequiredViewAsType(source, R.id.store_bottom, "field 'storeBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // Clearing target first means a second unbind fails with this exception instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any later use of the views by FindFragment, such as findViewpage in
    // onViewClicked or OnActivityKeyDown, meets null.
    target.adress = null;
    target.toSerch = null;
    target.message = null;
    target.jingxuanTab = null;
    target.shequTab = null;
    target.storeTab = null;
    target.findViewpage = null;
    target.jingxuanTop = null;
    target.jingxuanBottom = null;
    target.shequTop = null;
    target.shequBottom = null;
    target.storeTop = null;
    target.storeBottom = null;

    // Removing the listeners breaks the link from each view back to target through the anonymous
    // listener classes, which call target.onViewClicked.
    adressView.setOnClickListener(null);
    adressView = null;
    toSerchView.setOnClickListener(null);
    toSerchView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    jingxuanTabView.setOnClickListener(null);
    jingxuanTabView = null;
    shequTabView.setOnClickListener(null);
    shequTabView = null;
    storeTabView.setOnClickListener(null);
    storeTabView = null;
  }
}
