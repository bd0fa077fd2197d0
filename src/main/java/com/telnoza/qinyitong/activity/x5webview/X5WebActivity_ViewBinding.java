/*
 * Connects X5WebActivity's views to its fields and routes clicks on the back and cart icons to
 * OnViewClicked. The constructor looks up each view in source, and unbind clears the fields and
 * listeners again, so it may run only once per binding.
 */
package com.telnoza.qinyitong.activity.x5webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.tencent.smtt.sdk.WebView;

public class X5WebActivity_ViewBinding implements Unbinder {
  private X5WebActivity target;

  /**
   * Back icon view, kept so unbind can remove its click listener.
   */
  private View view7f0900a1;

  /**
   * Cart icon view, kept so unbind can remove its click listener.
   */
  private View view7f090218;

  public X5WebActivity_ViewBinding(X5WebActivity target) {
    // Binds against the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public X5WebActivity_ViewBinding(final X5WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.x5_web, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_mine_clazz, "field 'goBack' and method 'OnViewClicked'");
    target.goBack = Utils.castView(view, R.id.back_mine_clazz, "field 'goBack'", ImageView.class);
    view7f0900a1 = view;
    // A debouncing listener drops a click that follows another too closely, so one tap does not
    // run OnViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.mTitle_mine_clazz_title, "field 'mtitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.into_shop, "field 'into_shop' and method 'OnViewClicked'");
    target.into_shop = Utils.castView(view, R.id.into_shop, "field 'into_shop'", ImageView.class);
    view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X5WebActivity target = this.target;
    // target is cleared below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.goBack = null;
    target.mtitle = null;
    target.progressBar = null;
    target.into_shop = null;

    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
  }
}
