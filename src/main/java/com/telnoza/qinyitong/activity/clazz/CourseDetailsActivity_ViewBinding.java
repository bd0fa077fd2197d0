/*
 * Binds the course-details screen's views to fields of a CourseDetailsActivity and routes four
 * clickable views to its onViewClicked. The constructor looks up each view by id under a root view
 * and stores it in the activity. The buy, player-layout, up and back views also get a listener and
 * are kept here. unbind nulls those activity fields and detaches the four listeners, and may run
 * only once per binding.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  private CourseDetailsActivity target;

  /**
   * Held so unbind can remove their listeners; the up and back views have no activity field, so
   * these fields are their only reference here.
   */
  private View buyCourseDetailsView;
  private View detailPlayerLayoutView;
  private View upCourseDetailsView;
  private View backCourseDetailsView;

  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at bind time, with a message naming the
    // field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_courrse_details, "field 'mTitle'", TextView.class);
    target.classTitle = Utils.findRequiredViewAsType(source, R.id.title_courrse_details, "field 'classTitle'", TextView.class);
    target.classDate = Utils.findRequiredViewAsType(source, R.id.dade_courrse_details, "field 'classDate'", TextView.class);
    target.classBuyNum = Utils.findRequiredViewAsType(source, R.id.buynum_courrse_details, "field 'classBuyNum'", TextView.class);
    target.classPrice = Utils.findRequiredViewAsType(source, R.id.price_courrse_details, "field 'classPrice'", TextView.class);
    target.classDesc = Utils.findRequiredViewAsType(source, R.id.desc_courrse_details, "field 'classDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_courrse_details, "field 'buy_courrse_details' and method 'onViewClicked'");
    target.buy_courrse_details = Utils.castView(view, R.id.buy_courrse_details, "field 'buy_courrse_details'", Button.class);
    buyCourseDetailsView = view;
    // The debouncing listener ignores a click that arrives before the main thread has moved past
    // the previous one, so a double tap on buy reaches onViewClicked once; all four listeners pass
    // the clicked view to that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_player_layout, "field 'detail_player_layout' and method 'onViewClicked'");
    target.detail_player_layout = Utils.castView(view, R.id.detail_player_layout, "field 'detail_player_layout'", TextView.class);
    detailPlayerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detail_player = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detail_player'", StandardGSYVideoPlayer.class);
    target.descImgLayout = Utils.findRequiredViewAsType(source, R.id.descimg_layout_courrse_details, "field 'descImgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.up_courrse_details, "method 'onViewClicked'");
    upCourseDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_courrse_details, "method 'onViewClicked'");
    backCourseDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the null check above.
    this.target = null;

    target.mTitle = null;
    target.classTitle = null;
    target.classDate = null;
    target.classBuyNum = null;
    target.classPrice = null;
    target.classDesc = null;
    target.buy_courrse_details = null;
    target.detail_player_layout = null;
    target.detail_player = null;
    target.descImgLayout = null;

    // Each anonymous listener captures the activity, so detaching them keeps these views from
    // holding on to it.
    buyCourseDetailsView.setOnClickListener(null);
    buyCourseDetailsView = null;
    detailPlayerLayoutView.setOnClickListener(null);
    detailPlayerLayoutView = null;
    upCourseDetailsView.setOnClickListener(null);
    upCourseDetailsView = null;
    backCourseDetailsView.setOnClickListener(null);
    backCourseDetailsView = null;
  }
}
