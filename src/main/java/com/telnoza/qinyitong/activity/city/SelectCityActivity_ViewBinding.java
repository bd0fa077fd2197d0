/*
 * Binds the city-picker screen's views: the constructor looks up five views by id in the given
 * root and stores them in SelectCityActivity's fields, and unbind sets those fields back to null.
 * The one-argument constructor uses the activity's window decor view as that root.
 */
package com.telnoza.qinyitong.activity.city;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.utils.QuickIndexBar;
import com.zhouyou.recyclerview.XRecyclerView;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout, or one of another type, throws an
    // exception whose message names the field.
    target.citycalce = Utils.findRequiredViewAsType(source, R.id.citycalce, "field 'citycalce'", TextView.class);
    target.serchCity = Utils.findRequiredViewAsType(source, R.id.serch_city, "field 'serchCity'", RecyclerView.class);
    target.srKeyWorld = Utils.findRequiredViewAsType(source, R.id.sr_key_world, "field 'srKeyWorld'", EditText.class);
    target.quickIndexBar = Utils.findRequiredViewAsType(source, R.id.qib, "field 'quickIndexBar'", QuickIndexBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.citycalce = null;
    target.serchCity = null;
    target.srKeyWorld = null;
    target.quickIndexBar = null;
    target.recyclerView = null;
  }
}
