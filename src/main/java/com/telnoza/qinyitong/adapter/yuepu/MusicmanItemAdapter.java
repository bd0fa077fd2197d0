/*
 * Grid adapter created by MusicGridAdapter for each musician group's entries. It reuses the
 * hot-spectral item layout, sets the name as the title, hides the description and loads the image.
 * Taps go to onGridItemClickCallback with the item and its position within the group.
 */
package com.telnoza.qinyitong.adapter.yuepu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.puku.PukkuMusicManItemCallback;
import com.telnoza.qinyitong.model.puku.MusicianBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class MusicmanItemAdapter extends HelperRecyclerViewAdapter<MusicianBean.SingleDataBean.DataBean> {
    private PukkuMusicManItemCallback pukkuMusicManItemCallback;
    public MusicmanItemAdapter(Context context, PukkuMusicManItemCallback pukkuMusicManItemCallback) {
        super(context, R.layout.item__hot_spectral);
        this.pukkuMusicManItemCallback = pukkuMusicManItemCallback;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final MusicianBean.SingleDataBean.DataBean item) {

        holder.setText(R.id.item_hot_spectral_title,item.getName());
        // HotSpectralAdapter fills this description view in the same layout. Hiding it here leaves
        // each cell with just a title and an image.
        holder.setVisible(R.id.item_hot_spectral_des,false);

        Glide.with(mContext.getApplicationContext())
                .load(item.getImg_url())
                .into((ImageView) holder.getView(R.id.item_hot_spectral_img));

        //item点击监听
        if (position>=0){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed on is the index inside this group's nested list, not the
                    // row index of the outer section list.
                    pukkuMusicManItemCallback.onGridItemClickCallback(item,position);
                }
            });
        }
    }


}
