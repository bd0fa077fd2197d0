/*
 * Binds each collection entry to a grid cell with its name and a Glide-loaded image. Cells have no
 * click handling here.
 */
package com.telnoza.qinyitong.adapter.yuepu;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.puku.MusicManListBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class MusicMansGridAdapter extends HelperRecyclerViewAdapter<MusicManListBean.CollectionBean> {
    public MusicMansGridAdapter(Context context) {
        super(context, R.layout.item_musicman_list_heji);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, MusicManListBean.CollectionBean item) {
        holder.setText(R.id.musicman_list_item_title,item.getName());
        // Glide uses the application context here, as the other adapters do, rather than a
        // screen's context.
        Glide.with(mContext.getApplicationContext())
                .load(item.getImg_url())
                .into((ImageView) holder.getView(R.id.musicman_list_item_img));
    }


}
