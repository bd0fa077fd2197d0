/*
 * Assigns NetPicYuLanSelectorActivty's ViewPager and XBanner fields from the layout and clears
 * them in unbind. A missing id or a wrong view type makes the lookup throw, and a second unbind
 * throws IllegalStateException.
 */
package com.telnoza.qinyitong.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.stx.xhb.androidx.XBanner;

public class NetPicYuLanSelectorActivty_ViewBinding implements Unbinder {
  private NetPicYuLanSelectorActivty target;


  public NetPicYuLanSelectorActivty_ViewBinding(NetPicYuLanSelectorActivty activty) {
    // Searches the whole window, so the activity's content view must already be set.
    this(activty, activty.getWindow().getDecorView());
  }

  public NetPicYuLanSelectorActivty_ViewBinding(NetPicYuLanSelectorActivty target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pic_viewpager, "field 'viewPager'", ViewPager.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
  }

  @Override
  public void unbind() {
    NetPicYuLanSelectorActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.xbanner = null;

  }
}
