/*
 * Binds the profile screen's title button, avatar image, name field and gender radio group and
 * buttons from a root view. Clicks on the title button and the avatar both go to `onViewClicked`.
 * `unbind` nulls every bound field and detaches both click listeners.
 */
package com.telnoza.qinyitong.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * Keeps the title view so `unbind` can remove its click listener.
   */
  private View view7f08067f;

  /**
   * Keeps the avatar view for the same reason.
   */
  private View view7f0801ef;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the `righttitle` field and its click handler. The description string
    // names both so a failed lookup reports which binding needed the view.
    view = Utils.findRequiredView(source, R.id.righttitle, "field 'righttitle' and method 'onViewClicked'");
    target.righttitle = Utils.castView(view, R.id.righttitle, "field 'righttitle'", AppCompatTextView.class);
    view7f08067f = view;
    // The clicked view is forwarded, since `onViewClicked` tells the two sources apart by id. The
    // debouncing listener drops a click arriving right after another, so one tap sends only one
    // save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_head_portrait, "field 'imageHeadPortrait' and method 'onViewClicked'");
    target.imageHeadPortrait = Utils.castView(view, R.id.image_head_portrait, "field 'imageHeadPortrait'", ImageView.class);
    view7f0801ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only looked up; the radio group's listener is attached later by the
    // activity's `initViews`.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.sex_layout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sex_layout'", RadioGroup.class);
    target.radio_btn1 = Utils.findRequiredViewAsType(source, R.id.radio_btn1, "field 'radio_btn1'", RadioButton.class);
    target.radio_btn2 = Utils.findRequiredViewAsType(source, R.id.radio_btn2, "field 'radio_btn2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second `unbind` throws because `target` was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.righttitle = null;
    target.imageHeadPortrait = null;
    target.editName = null;
    target.sex_layout = null;
    target.radio_btn1 = null;
    target.radio_btn2 = null;

    // Detaching the listeners drops their references to the activity; the saved views are then
    // released too.
    view7f08067f.setOnClickListener(null);
    view7f08067f = null;
    view7f0801ef.setOnClickListener(null);
    view7f0801ef = null;
  }
}
