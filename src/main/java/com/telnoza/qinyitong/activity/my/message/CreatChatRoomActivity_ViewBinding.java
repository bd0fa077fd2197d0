/*
 * Binds the group-chat creation screen's views to fields of CreatChatRoomActivity and sends taps
 * on the back and confirm buttons to its onViewClicked method. The constructor finds each required
 * view in the source view, casts it to its type and stores it on the target. It also keeps the two
 * clickable views so that unbind can remove their listeners. unbind clears every bound field and
 * listener, and calling it a second time throws IllegalStateException.
 */
package com.telnoza.qinyitong.activity.my.message;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

/**
 * 创建群聊
 */
public class CreatChatRoomActivity_ViewBinding implements Unbinder {
  private CreatChatRoomActivity target;

  /**
   * Kept only so that unbind can detach the listener set on the back view.
   */
  private View backClickView;
  private View beSureClickView;

  public CreatChatRoomActivity_ViewBinding(CreatChatRoomActivity target) {
    // The window's decor view is used as the source, so every lookup searches the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CreatChatRoomActivity_ViewBinding(final CreatChatRoomActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mail_recycler, "field 'recyclerView'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    // The debouncing listener drops rapid repeated taps, and both buttons share the activity's one
    // onViewClicked handler, which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    backClickView = view;
    target.selectRecycler = Utils.findRequiredViewAsType(source, R.id.select_recycler, "field 'selectRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.be_sure, "field 'beSure' and method 'onViewClicked'");
    target.beSure = Utils.castView(view, R.id.be_sure, "field 'beSure'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    beSureClickView = view;
    target.toSelectLayout = Utils.findRequiredViewAsType(source, R.id.to_select_layout, "field 'toSelectLayout'", RelativeLayout.class);
    target.serchText = Utils.findRequiredViewAsType(source, R.id.serch_text, "field 'serchText'", EditText.class);
    target.serchRecycler = Utils.findRequiredViewAsType(source, R.id.serch_recycler, "field 'serchRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreatChatRoomActivity target = this.target;
    // Because target is set to null just below, a second unbind reaches this check and fails
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.back = null;
    target.selectRecycler = null;
    target.beSure = null;
    target.toSelectLayout = null;
    target.serchText = null;
    target.serchRecycler = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    beSureClickView.setOnClickListener(null);
    beSureClickView = null;
  }
}
