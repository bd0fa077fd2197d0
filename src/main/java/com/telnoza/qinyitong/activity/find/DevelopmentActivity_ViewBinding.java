/*
 * Connects DevelopmentActivity to its layout. It looks up each required view under a root view,
 * stores eleven of them in the activity's fields, and routes clicks on six views to the activity's
 * onViewClicked through debouncing listeners. unbind undoes this once, clearing the fields and
 * listeners; a second call throws.
 */
package com.telnoza.qinyitong.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.view.MyEditText;

public class DevelopmentActivity_ViewBinding implements Unbinder {
  private DevelopmentActivity target;

  /**
   * Each of the six view fields keeps a clicked view so unbind can remove its listener; this one
   * holds fb_back and the next holds fb_Release.
   */
  private View view7f0901aa;

  private View view7f0901a8;

  /**
   * This field and the next three hold fb_Choice, fb_Releasetv, chose_type_pic and
   * chose_type_video, which are bound only for clicks and have no activity field.
   */
  private View view7f0901a7;

  private View view7f0901a9;

  private View view7f0900f4;

  private View view7f0900f5;

  public DevelopmentActivity_ViewBinding(DevelopmentActivity target) {
    // Uses the window's decor view as the root, so the activity's content has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DevelopmentActivity_ViewBinding(final DevelopmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // missing view is reported at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.fb_back, "field 'fb_back' and method 'onViewClicked'");
    target.fb_back = Utils.castView(view, R.id.fb_back, "field 'fb_back'", ImageView.class);
    view7f0901aa = view;
    // The debouncing listener ignores further taps until the current click has been handled, so
    // one press calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fb_mTitle = Utils.findRequiredViewAsType(source, R.id.fb_mTitle, "field 'fb_mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fb_Release, "field 'fb_Release' and method 'onViewClicked'");
    target.fb_Release = Utils.castView(view, R.id.fb_Release, "field 'fb_Release'", ImageView.class);
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRecyc = Utils.findRequiredViewAsType(source, R.id.img_recyc, "field 'imgRecyc'", RecyclerView.class);
    target.chose_type = Utils.findRequiredViewAsType(source, R.id.chose_type, "field 'chose_type'", LinearLayout.class);
    target.fabu_picture = Utils.findRequiredViewAsType(source, R.id.fabu_picture, "field 'fabu_picture'", ImageView.class);
    target.fabu_mokuai = Utils.findRequiredViewAsType(source, R.id.fabu_mokuai, "field 'fabu_mokuai'", TextView.class);
    target.fb_context = Utils.findRequiredViewAsType(source, R.id.fb_context, "field 'fb_context'", EditText.class);
    target.linepictvoid = Utils.findRequiredViewAsType(source, R.id.linepictvoid, "field 'linepictvoid'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", MyEditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MyEditText.class);
    // From here the views exist only to deliver clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.fb_Choice, "method 'onViewClicked'");
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_Releasetv, "method 'onViewClicked'");
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chose_type_pic, "method 'onViewClicked'");
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chose_type_video, "method 'onViewClicked'");
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DevelopmentActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fb_back = null;
    target.fb_mTitle = null;
    target.fb_Release = null;
    target.imgRecyc = null;
    target.chose_type = null;
    target.fabu_picture = null;
    target.fabu_mokuai = null;
    target.fb_context = null;
    target.linepictvoid = null;
    target.content = null;
    target.title = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the click callbacks.
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
  }
}
