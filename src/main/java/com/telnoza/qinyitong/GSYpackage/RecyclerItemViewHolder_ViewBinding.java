/*
 * Connects RecyclerItemViewHolder's annotated view fields to the views of an item layout and
 * clears them again. The constructor looks up each id in source, casts the view to the field's
 * declared type and stores it on target. unbind sets the same fields to null and works once per
 * binding object: a second call finds target already null and throws.
 */
package com.telnoza.qinyitong.GSYpackage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnoza.qinyitong.R;

public class RecyclerItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null by unbind to mark the binding as
   * cleared.
   */
  private RecyclerItemViewHolder target;

  public RecyclerItemViewHolder_ViewBinding(RecyclerItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.listItemContainer = Utils.findRequiredViewAsType(source, R.id.list_item_container, "field 'listItemContainer'", FrameLayout.class);
    target.listItemBtn = Utils.findRequiredViewAsType(source, R.id.list_item_btn, "field 'listItemBtn'", ImageView.class);
    target.item_find_comm_pic_1 = Utils.findRequiredViewAsType(source, R.id.item_find_comm_pic_1, "field 'item_find_comm_pic_1'", ImageView.class);
    target.item_find_comm_pic_2 = Utils.findRequiredViewAsType(source, R.id.item_find_comm_pic_2, "field 'item_find_comm_pic_2'", ImageView.class);
    target.item_find_comm_pic_3 = Utils.findRequiredViewAsType(source, R.id.item_find_comm_pic_3, "field 'item_find_comm_pic_3'", ImageView.class);
    target.item_find_comm_pic_4 = Utils.findRequiredViewAsType(source, R.id.item_find_comm_pic_4, "field 'item_find_comm_pic_4'", ImageView.class);
    target.item_find_comm_pic_5 = Utils.findRequiredViewAsType(source, R.id.item_find_comm_pic_5, "field 'item_find_comm_pic_5'", ImageView.class);
    target.item_find_comm_pic_6 = Utils.findRequiredViewAsType(source, R.id.item_find_comm_pic_6, "field 'item_find_comm_pic_6'", ImageView.class);
    target.item_comm_pic_zan = Utils.findRequiredViewAsType(source, R.id.item_comm_pic_zan, "field 'item_comm_pic_zan'", ImageView.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
    target.guanzhu = Utils.findRequiredViewAsType(source, R.id.guanzhu, "field 'guanzhu'", ImageView.class);
    target.pic_layout2 = Utils.findRequiredViewAsType(source, R.id.pic_layout2, "field 'pic_layout2'", LinearLayout.class);
    target.pic_layout1 = Utils.findRequiredViewAsType(source, R.id.pic_layout1, "field 'pic_layout1'", LinearLayout.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.colletion = Utils.findRequiredViewAsType(source, R.id.colletion, "field 'colletion'", LinearLayout.class);
    target.item_comm_content1 = Utils.findRequiredViewAsType(source, R.id.item_comm_content1, "field 'item_comm_content1'", LinearLayout.class);
    target.dianzan = Utils.findRequiredViewAsType(source, R.id.dianzan, "field 'dianzan'", LinearLayout.class);
    target.item_comm_content2 = Utils.findRequiredViewAsType(source, R.id.item_comm_content2, "field 'item_comm_content2'", TextView.class);
    target.pinglun_num = Utils.findRequiredViewAsType(source, R.id.pinglun_num, "field 'pinglun_num'", TextView.class);
    target.zan_num = Utils.findRequiredViewAsType(source, R.id.zan_num, "field 'zan_num'", TextView.class);
    target.item_comm_title = Utils.findRequiredViewAsType(source, R.id.item_comm_title, "field 'item_comm_title'", TextView.class);
    target.time_fabu = Utils.findRequiredViewAsType(source, R.id.time_fabu, "field 'time_fabu'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.item_comm_collection_num = Utils.findRequiredViewAsType(source, R.id.item_comm_collection_num, "field 'item_comm_collection_num'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be cleared before the holder's views are released.
    RecyclerItemViewHolder target = this.target;
    // Reached with target null only when unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item views.
    target.listItemContainer = null;
    target.listItemBtn = null;
    target.item_find_comm_pic_1 = null;
    target.item_find_comm_pic_2 = null;
    target.item_find_comm_pic_3 = null;
    target.item_find_comm_pic_4 = null;
    target.item_find_comm_pic_5 = null;
    target.item_find_comm_pic_6 = null;
    target.item_comm_pic_zan = null;
    target.user_img = null;
    target.guanzhu = null;
    target.pic_layout2 = null;
    target.pic_layout1 = null;
    target.video_layout = null;
    target.colletion = null;
    target.item_comm_content1 = null;
    target.dianzan = null;
    target.item_comm_content2 = null;
    target.pinglun_num = null;
    target.zan_num = null;
    target.item_comm_title = null;
    target.time_fabu = null;
    target.user_name = null;
    target.item_comm_collection_num = null;
  }
}
