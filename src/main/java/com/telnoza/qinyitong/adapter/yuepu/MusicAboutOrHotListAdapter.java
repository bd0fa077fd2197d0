/*
 * Binds list rows with an image, a title and three counters shown as text: views, collects and
 * comments. The collect counter's color and the star icon follow the item's collect flag. Taps on
 * the R.id.pinglun view and on the whole row go separately to a PukuHotListSaveCallback, each with
 * the item and its position.
 */
package com.telnoza.qinyitong.adapter.yuepu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.puku.PukuHotListSaveCallback;
import com.telnoza.qinyitong.model.puku.PukuHotGetMoreListBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class MusicAboutOrHotListAdapter extends HelperRecyclerViewAdapter<PukuHotGetMoreListBean> {
    private PukuHotListSaveCallback pukuHotListSaveCallback;
    public MusicAboutOrHotListAdapter(Context context,PukuHotListSaveCallback pukuHotListSaveCallback) {
        super(context, R.layout.item_music_hotlist);
        this.pukuHotListSaveCallback = pukuHotListSaveCallback;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final PukuHotGetMoreListBean item) {
        Glide.with(mContext.getApplicationContext())
                .load(item.getImg_url())
                .into((ImageView) holder.getView(R.id.item_hotlist_img));
        holder.setText(R.id.item_hotlist_title,item.getTitle());
        holder.setText(R.id.play_time,item.getViews());
        holder.setText(R.id.save_time,item.getCollects());
        holder.setText(R.id.pinglun_time,item.getComments());

        // is_collect is compared as a string. "1" gives orange text and the star icon; any other
        // string, such as "0", gives dark text and the collection icon. Both branches set the
        // color and the icon, so a recycled row never keeps the other state's look.
        if (item.getIs_collect().equals("1")){
            holder.setTextColor(R.id.save_time,Color.parseColor("#FF9610"));
            holder.setImageDrawableRes(R.id.save_img,R.mipmap.star);
        }else {
            holder.setTextColor(R.id.save_time,Color.parseColor("#ff20242a"));
            holder.setImageDrawableRes(R.id.save_img,R.mipmap.collection);
        }

        // The R.id.pinglun view reports through saveCallback, while the whole row reports through
        // itemClickCallback below.
        holder.setOnClickListener(R.id.pinglun, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pukuHotListSaveCallback.saveCallback(item,position);
            }
        });

        if (position>=0){
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pukuHotListSaveCallback.itemClickCallback(item,position);
                }
            });
        }
    }


}
