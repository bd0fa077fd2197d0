/*
 * Binds teacher list entries to rows of the item_class layout: each row loads the entry's image
 * URL into its image view with Glide, and a tap on the row hands the entry and its position to the
 * callback given at construction.
 */
package com.telnoza.qinyitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.clazz.ClassHomeTeacherListItemCallback;
import com.telnoza.qinyitong.model.clazz.TeacherListItemBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ClassAdapter extends HelperRecyclerViewAdapter<TeacherListItemBean.ListBean> {
    /**
     * Receives row taps. It is called directly in the click handler, so the constructor must be
     * given a non-null callback.
     */
    private ClassHomeTeacherListItemCallback classHomeTeacherListItemCallback;
    public ClassAdapter(Context context, ClassHomeTeacherListItemCallback callback) {
        super(context, R.layout.item_class);
        this.classHomeTeacherListItemCallback=callback;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final TeacherListItemBean.ListBean item) {
        ImageView imgView = holder.getView(R.id.ciass_home_list_item);
        // Glide is tied to the application context, so the load does not follow an activity's
        // lifecycle.
        Glide.with(mContext.getApplicationContext())
                .load(item.getImg_url())
                .into(imgView);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                classHomeTeacherListItemCallback.itemClickCallback(item,position);
            }
        });
    }
}
