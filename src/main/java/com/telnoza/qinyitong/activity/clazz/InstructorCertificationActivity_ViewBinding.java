/*
 * Binds the instructor-certification form's views to fields of an InstructorCertificationActivity
 * and routes seven clickable views to its onViewClicked. The constructor finds each view by id
 * under a root view and assigns layouts, image views, text inputs and buttons to activity fields.
 * The four card containers, the send-code text, the submit button and the back view also get a
 * listener and are kept in this object. unbind nulls every activity field the constructor set and
 * detaches the seven listeners, and it can run only once per binding.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class InstructorCertificationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it, and that null is what makes a second unbind throw.
   */
  private InstructorCertificationActivity target;

  /**
   * Clickable views held so unbind can remove their listeners; backClassView has no activity
   * field, so this object holds the only reference to it here.
   */
  private View cardLayout0View;
  private View cardLayout1View;
  private View cardLayout2View;
  private View cardLayout3View;
  private View renzhengSendCodeView;
  private View renzhengSubmitView;
  private View backClassView;

  public InstructorCertificationActivity_ViewBinding(InstructorCertificationActivity target) {
    // Searches from the window's decor view, so this constructor only works once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public InstructorCertificationActivity_ViewBinding(final InstructorCertificationActivity target,
                                                     View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class raises an exception whose message names the field,
    // so the layout ids and these fields must stay in step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_class, "field 'mTitle'", TextView.class);
    target.imglayout0 = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_layout0, "field 'imglayout0'", LinearLayout.class);
    target.imglayout1 = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_layout1, "field 'imglayout1'", LinearLayout.class);
    target.imglayout2 = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_layout2, "field 'imglayout2'", LinearLayout.class);
    target.imglayout3 = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_layout3, "field 'imglayout3'", LinearLayout.class);
    // For a view that is both a field and a click source, the view is found once, cast to the
    // field's type, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.class_teacher_renzheng_card0, "field 'cardlayout0' and method 'onViewClicked'");
    target.cardlayout0 = Utils.castView(view, R.id.class_teacher_renzheng_card0, "field 'cardlayout0'", RelativeLayout.class);
    cardLayout0View = view;
    // Every listener forwards the clicked view to the single onViewClicked, which can therefore
    // receive any of the seven sources; the debouncing base class drops a second click that
    // arrives before the main thread has moved on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_teacher_renzheng_card1, "field 'cardlayout1' and method 'onViewClicked'");
    target.cardlayout1 = Utils.castView(view, R.id.class_teacher_renzheng_card1, "field 'cardlayout1'", RelativeLayout.class);
    cardLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_teacher_renzheng_card2, "field 'cardlayout2' and method 'onViewClicked'");
    target.cardlayout2 = Utils.castView(view, R.id.class_teacher_renzheng_card2, "field 'cardlayout2'", RelativeLayout.class);
    cardLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cardlayout3 is bound to the fengmian id rather than a card3 id, and its image view cardView3
    // uses the fengmian_img id, so these pairs must be renamed together.
    view = Utils.findRequiredView(source, R.id.class_teacher_renzheng_fengmian, "field 'cardlayout3' and method 'onViewClicked'");
    target.cardlayout3 = Utils.castView(view, R.id.class_teacher_renzheng_fengmian, "field 'cardlayout3'", RelativeLayout.class);
    cardLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These bindings carry no listener, so unbind only nulls them.
    target.statusTag = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_statustag, "field 'statusTag'", LinearLayout.class);
    target.cardView0 = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_card0_img, "field 'cardView0'", ImageView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_card1_img, "field 'cardView1'", ImageView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_card2_img, "field 'cardView2'", ImageView.class);
    target.cardView3 = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_fengmian_img, "field 'cardView3'", ImageView.class);
    target.code_layout = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_code_layout, "field 'code_layout'", RelativeLayout.class);
    target.renzheng_name = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_name, "field 'renzheng_name'", EditText.class);
    target.renzheng_phone = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_phone, "field 'renzheng_phone'", EditText.class);
    target.renzheng_code = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_code, "field 'renzheng_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.class_teacher_renzheng_sendcode, "field 'renzheng_sendCode' and method 'onViewClicked'");
    target.renzheng_sendCode = Utils.castView(view, R.id.class_teacher_renzheng_sendcode, "field 'renzheng_sendCode'", TextView.class);
    renzhengSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.status_text = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'status_text'", TextView.class);
    target.renzheng_title = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_title, "field 'renzheng_title'", EditText.class);
    target.renzheng_desc = Utils.findRequiredViewAsType(source, R.id.class_teacher_renzheng_desc, "field 'renzheng_desc'", EditText.class);
    // The submit control is cast to Button while the send-code control is a TextView; castView
    // rejects the view if the layout declares a different class.
    view = Utils.findRequiredView(source, R.id.class_teacher_renzheng_submit, "field 'renzheng_submit' and method 'onViewClicked'");
    target.renzheng_submit = Utils.castView(view, R.id.class_teacher_renzheng_submit, "field 'renzheng_submit'", Button.class);
    renzhengSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound only for its click, so it is stored in backClassView and never
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.back_class, "method 'onViewClicked'");
    backClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InstructorCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the activity fields so a repeated call fails at the null check
    // instead of running again.
    this.target = null;

    target.mTitle = null;
    target.imglayout0 = null;
    target.imglayout1 = null;
    target.imglayout2 = null;
    target.imglayout3 = null;
    target.cardlayout0 = null;
    target.cardlayout1 = null;
    target.cardlayout2 = null;
    target.cardlayout3 = null;
    target.statusTag = null;
    target.cardView0 = null;
    target.cardView1 = null;
    target.cardView2 = null;
    target.cardView3 = null;
    target.code_layout = null;
    target.renzheng_name = null;
    target.renzheng_phone = null;
    target.renzheng_code = null;
    target.renzheng_sendCode = null;
    target.status_text = null;
    target.renzheng_title = null;
    target.renzheng_desc = null;
    target.renzheng_submit = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so the views
    // no longer keep it reachable; nulling the fields then leaves this binding holding no views.
    cardLayout0View.setOnClickListener(null);
    cardLayout0View = null;
    cardLayout1View.setOnClickListener(null);
    cardLayout1View = null;
    cardLayout2View.setOnClickListener(null);
    cardLayout2View = null;
    cardLayout3View.setOnClickListener(null);
    cardLayout3View = null;
    renzhengSendCodeView.setOnClickListener(null);
    renzhengSendCodeView = null;
    renzhengSubmitView.setOnClickListener(null);
    renzhengSubmitView = null;
    backClassView.setOnClickListener(null);
    backClassView = null;
  }
}
