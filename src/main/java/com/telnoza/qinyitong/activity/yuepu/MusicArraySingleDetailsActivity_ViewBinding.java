/*
 * Connects the views of MusicArraySingleDetailsActivity to its fields and sends clicks on the
 * back, share and send views to its single onViewClicked method. The constructor looks up each
 * view under a root view and stores it in the activity's fields. For the three clickable views it
 * also keeps its own reference, which unbind() needs later. unbind() clears the activity's fields,
 * removes the listeners and then refuses to run a second time.
 */
package com.telnoza.qinyitong.activity.yuepu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class MusicArraySingleDetailsActivity_ViewBinding implements Unbinder {
  private MusicArraySingleDetailsActivity target;

  private View view2131296418;

  private View view2131297663;

  private View view2131296841;

  /**
   * Uses the activity window's decor view as the root, so every id is searched across the whole
   * window.
   */
  public MusicArraySingleDetailsActivity_ViewBinding(MusicArraySingleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicArraySingleDetailsActivity_ViewBinding(final MusicArraySingleDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast. The
    // description string is what the library reports if the id is absent.
    view = Utils.findRequiredView(source, R.id.back_music_arr, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back_music_arr, "field 'back'", ImageView.class);
    // Kept only so unbind() can later remove the listener it attaches.
    view2131296418 = view;
    // A debouncing listener, so a burst of quick taps reaches onViewClicked once rather than once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_music_arr, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_share_music_arr, "field 'toShare' and method 'onViewClicked'");
    target.toShare = Utils.castView(view, R.id.to_share_music_arr, "field 'toShare'", ImageView.class);
    view2131297663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyckerPost = Utils.findRequiredViewAsType(source, R.id.recycker_music_arr, "field 'recyckerPost'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pinglun_layout_send, "field 'pinglun_layout_send' and method 'onViewClicked'");
    target.pinglun_layout_send = Utils.castView(view, R.id.pinglun_layout_send, "field 'pinglun_layout_send'", Button.class);
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity's pinglunContent EditText comes from the serch_text id, not from an id matching
    // its own name.
    target.pinglunContent = Utils.findRequiredViewAsType(source, R.id.serch_text, "field 'pinglunContent'", EditText.class);
  }

  /**
   * Nulls target first, so a second call hits the check above and throws instead of touching
   * fields that are already cleared.
   */
  @Override
  public void unbind() {
    MusicArraySingleDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mTitle = null;
    target.toShare = null;
    target.recyckerPost = null;
    target.pinglun_layout_send = null;
    target.pinglunContent = null;

    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131297663.setOnClickListener(null);
    view2131297663 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
  }
}
