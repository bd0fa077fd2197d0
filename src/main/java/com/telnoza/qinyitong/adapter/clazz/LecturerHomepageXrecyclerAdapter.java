/*
 * Lists a lecturer's courses as item_lecturer_homepage_xr_list rows showing the first description
 * image, name, creation time, purchase count and price. Tapping a row opens CourseDetailsActivity
 * with the course id in the "classId" extra. The navigation happens inside the adapter, so no
 * click callback is passed in.
 */
package com.telnoza.qinyitong.adapter.clazz;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.clazz.CourseDetailsActivity;
import com.telnoza.qinyitong.model.clazz.ClassListItemBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class LecturerHomepageXrecyclerAdapter extends HelperRecyclerViewAdapter<ClassListItemBean> {


    public LecturerHomepageXrecyclerAdapter(Context context) {
        super(context,R.layout.item_lecturer_homepage_xr_list);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ClassListItemBean item) {
        ImageView imageView= (ImageView) holder.getView(R.id.goods_img);
        // Shows only the first description image, or none when the course has no images.
        Glide.with(mContext.getApplicationContext())
                .load(item.getDesc_img().isEmpty() ? null : item.getDesc_img().get(0))
                .into(imageView);

        holder.setText(R.id.class_title,item.getName());
        holder.setText(R.id.class_time,item.getCreate_time());
        holder.setText(R.id.class_buytime,item.getBuy_num());
        // The yuan sign is prepended to the price as given. For example, a price of "99" shows as
        // "¥99".
        holder.setText(R.id.class_price,"¥"+item.getPrice());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,CourseDetailsActivity.class);
                // The id comes from the item bound to this row and is read when the row is tapped.
                intent.putExtra("classId",item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
