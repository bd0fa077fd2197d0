/*
 * Sets the fragment's tab and viewpager fields from views of an inflated layout, looked up by id
 * and expected type, and unbind sets both back to null.
 */
package com.telnoza.qinyitong.fragment.spectral;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnoza.qinyitong.R;

public class CommunityFragmentSpet0_ViewBinding implements Unbinder {

  private CommunityFragmentSpet0 target;

  public CommunityFragmentSpet0_ViewBinding(CommunityFragmentSpet0 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_sept0, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_sept0, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CommunityFragmentSpet0 target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
  }
}
