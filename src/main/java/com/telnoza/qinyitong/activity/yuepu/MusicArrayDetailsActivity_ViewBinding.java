/*
 * Binds a MusicArrayDetailsActivity's views to its fields and sends clicks on the back, share and
 * send views to its onViewClicked method. The constructor finds each view by id under a source
 * view, casts it to the field's type, and keeps the three clickable views so unbind can detach
 * their listeners. unbind clears every field and listener once; a second call throws.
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

public class MusicArrayDetailsActivity_ViewBinding implements Unbinder {
  private MusicArrayDetailsActivity target;

  private View view7f0900a3;

  private View view7f09059c;

  private View view7f090337;

  public MusicArrayDetailsActivity_ViewBinding(MusicArrayDetailsActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MusicArrayDetailsActivity_ViewBinding(final MusicArrayDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_music_arr, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back_music_arr, "field 'back'", ImageView.class);
    view7f0900a3 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked, so
    // one tap does not trigger the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_music_arr, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_share_music_arr, "field 'toShare' and method 'onViewClicked'");
    target.toShare = Utils.castView(view, R.id.to_share_music_arr, "field 'toShare'", ImageView.class);
    view7f09059c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyckerPost = Utils.findRequiredViewAsType(source, R.id.recycker_music_arr, "field 'recyckerPost'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pinglun_layout_send, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.pinglun_layout_send, "field 'button'", Button.class);
    view7f090337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The comment EditText is bound as a field only; it gets no click listener, so it has no saved
    // view to clear in unbind.
    target.pinglunContent = Utils.findRequiredViewAsType(source, R.id.serch_text, "field 'pinglunContent'", EditText.class);
  }

  @Override
  public void unbind() {
    MusicArrayDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the null check above.
    this.target = null;

    target.back = null;
    target.mTitle = null;
    target.toShare = null;
    target.recyckerPost = null;
    target.button = null;
    target.pinglunContent = null;

    // Each listener captures the activity, so removing the listeners lets the activity be freed
    // once bindings are cleared.
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f09059c.setOnClickListener(null);
    view7f09059c = null;
    view7f090337.setOnClickListener(null);
    view7f090337 = null;
  }
}
