/*
 * Binds SearchActivity's view fields to views found under a source view and sends back-button
 * clicks to the activity's OnViewClicked; unbind reverses both. The one-argument constructor uses
 * the activity window's decor view as that source, so it only works once the content view is set.
 * Each lookup is required: a missing view, or one of the wrong class, fails at bind time with the
 * quoted field name in the message. unbind may run only once per binding.
 */
package com.telnoza.qinyitong.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Keeps the back button so unbind can detach its click listener after the activity's fields have
   * been nulled.
   */
  private View view2131297475;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.search_hotlist = Utils.findRequiredViewAsType(source, R.id.search_hotlist, "field 'search_hotlist'", XRecyclerView.class);
    target.tabdata_layout = Utils.findRequiredViewAsType(source, R.id.tabdata_layout, "field 'tabdata_layout'", XRecyclerView.class);
    target.tabdata_layout2 = Utils.findRequiredViewAsType(source, R.id.tabdata_layout2, "field 'tabdata_layout2'", XRecyclerView.class);
    // This is fetched as a plain View first because the same object is both cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.search_back, "field 'search_back' and method 'OnViewClicked'");
    target.search_back = Utils.castView(view, R.id.search_back, "field 'search_back'", ImageView.class);
    view2131297475 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls OnViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    target.sr_key_world = Utils.findRequiredViewAsType(source, R.id.sr_key_world, "field 'sr_key_world'", EditText.class);
    target.select_bar = Utils.findRequiredViewAsType(source, R.id.select_bar, "field 'select_bar'", TabLayout.class);
    target.nodata_layout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodata_layout'", LinearLayout.class);
    target.data_layout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'data_layout'", LinearLayout.class);
    target.hotlist_layout = Utils.findRequiredViewAsType(source, R.id.hotlist_layout, "field 'hotlist_layout'", LinearLayout.class);
    target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.video_full_container_search, "field 'videoFullContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a second unbind fail here, before any field or listener is
    // touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_hotlist = null;
    target.tabdata_layout = null;
    target.tabdata_layout2 = null;
    target.search_back = null;
    target.sr_key_world = null;
    target.select_bar = null;
    target.nodata_layout = null;
    target.data_layout = null;
    target.hotlist_layout = null;
    target.videoFullContainer = null;

    // The listener holds the activity, so it is detached here as well as the fields being nulled.
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
  }
}
