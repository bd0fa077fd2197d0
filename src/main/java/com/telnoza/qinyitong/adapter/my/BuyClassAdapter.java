/*
 * Lists purchased courses with cover image, name, time and purchase count; a row tap opens
 * CourseDetailsActivity for that course.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.clazz.CourseDetailsActivity;
import com.telnoza.qinyitong.model.personal.BuiedCliassBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class BuyClassAdapter extends HelperRecyclerViewAdapter<BuiedCliassBean.RecordListBean> {
    public BuyClassAdapter(Context context) {
        super(context, R.layout.item_my_buyclass);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, BuiedCliassBean.RecordListBean item) {
        Glide.with(mContext.getApplicationContext()).load(item.getDesc_img()).into((ImageView) holder.getView(R.id.item_hotlist_img));
        holder.setText(R.id.item_hotlist_title, item.getName());
        holder.setText(R.id.item_hotlist_time, item.getCreate_time());
        holder.setText(R.id.item_buied_num, item.getBuy_num());
        // The listener is set again on every bind, replacing the one left by the holder's previous
        // item, so a tap always uses the item now shown.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                // The course id is passed under the key "classId".
                intent.putExtra("classId", item.getId());
                mContext.startActivity(intent);
            }
        });
        // The delete icon is hidden on every row of this list.
        holder.setVisible(R.id.delete_img, false);
        holder.setOnClickListener(R.id.delete_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
