/*
 * Connects PostDetailsActivity to its layout. It finds seven required views under a root view,
 * stores them in the activity's fields, and sends clicks on back, to_share and pinglun_layout_send
 * to the activity's onViewClicked through debouncing listeners. unbind clears the fields and those
 * three listeners, and may run only once.
 */
package com.telnoza.qinyitong.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class PostDetailsActivity_ViewBinding implements Unbinder {
  private PostDetailsActivity target;

  /**
   * The three view fields keep the clicked views so unbind can detach their listeners.
   */
  private View view7f09009b;

  private View view7f09059b;

  private View view7f090337;

  public PostDetailsActivity_ViewBinding(PostDetailsActivity target) {
    // Uses the window's decor view as the root when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailsActivity_ViewBinding(final PostDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_share, "field 'toShare' and method 'onViewClicked'");
    target.toShare = Utils.castView(view, R.id.to_share, "field 'toShare'", ImageView.class);
    view7f09059b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyckerPost = Utils.findRequiredViewAsType(source, R.id.recycker_post, "field 'recyckerPost'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pinglun_layout_send, "field 'pinglun_layout_send' and method 'onViewClicked'");
    target.pinglun_layout_send = Utils.castView(view, R.id.pinglun_layout_send, "field 'pinglun_layout_send'", Button.class);
    view7f090337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input with id serch_text is stored as pinglunContent.
    target.pinglunContent = Utils.findRequiredViewAsType(source, R.id.serch_text, "field 'pinglunContent'", EditText.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PostDetailsActivity target = this.target;
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mTitle = null;
    target.toShare = null;
    target.recyckerPost = null;
    target.pinglun_layout_send = null;
    target.pinglunContent = null;
    target.viewPager = null;

    // Detaches the click listeners so the views no longer call into the released activity.
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f09059b.setOnClickListener(null);
    view7f09059b = null;
    view7f090337.setOnClickListener(null);
    view7f090337 = null;
  }
}
