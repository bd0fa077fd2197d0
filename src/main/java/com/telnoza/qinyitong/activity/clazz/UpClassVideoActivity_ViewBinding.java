/*
 * Wires UpClassVideoActivity's annotated fields and click handler to views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each required view and casts it to the
 * field's type. For each of the six clickable views it installs a debouncing listener that
 * forwards to onViewClicked and keeps the view in a field so unbind can detach it. unbind clears
 * the target's view fields and listeners, and may run only once.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class UpClassVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private UpClassVideoActivity target;

  private View view7f0900e1;

  private View view7f0905fb;

  private View view7f0902a6;

  private View view7f0900a2;

  private View view7f0902d7;

  private View view7f0902d8;

  public UpClassVideoActivity_ViewBinding(UpClassVideoActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UpClassVideoActivity_ViewBinding(final UpClassVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field, so a layout mismatch fails at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_mine_clazz_uptitle, "field 'mTitle'", TextView.class);
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", EditText.class);
    target.video_price = Utils.findRequiredViewAsType(source, R.id.video_price, "field 'video_price'", EditText.class);
    target.video_text = Utils.findRequiredViewAsType(source, R.id.video_text, "field 'video_text'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.cardview_video, "field 'cardview_video' and method 'onViewClicked'");
    target.cardview_video = Utils.castView(view, R.id.cardview_video, "field 'cardview_video'", CardView.class);
    view7f0900e1 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_img, "field 'video_img' and method 'onViewClicked'");
    target.video_img = Utils.castView(view, R.id.video_img, "field 'video_img'", ImageView.class);
    view7f0905fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRecyc = Utils.findRequiredViewAsType(source, R.id.img_recyc, "field 'imgRecyc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.loading_up, "field 'loading_up' and method 'onViewClicked'");
    target.loading_up = Utils.castView(view, R.id.loading_up, "field 'loading_up'", LinearLayout.class);
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progr_content = Utils.findRequiredViewAsType(source, R.id.progr_content, "field 'progr_content'", TextView.class);
    // Views bound only for clicks have no field on the activity; their reference is kept here only
    // so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.back_mine_clazz_up, "method 'onViewClicked'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_clazz_submit, "method 'onViewClicked'");
    view7f0902d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_clazz_upvideo_gonext, "method 'onViewClicked'");
    view7f0902d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpClassVideoActivity target = this.target;
    // A second unbind throws instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.video_title = null;
    target.video_price = null;
    target.video_text = null;
    target.cardview_video = null;
    target.video_img = null;
    target.imgRecyc = null;
    target.loading_up = null;
    target.progr_content = null;

    // Removing the listeners stops the views from forwarding clicks to the activity after
    // unbinding.
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0905fb.setOnClickListener(null);
    view7f0905fb = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;
    view7f0902d8.setOnClickListener(null);
    view7f0902d8 = null;
  }
}
