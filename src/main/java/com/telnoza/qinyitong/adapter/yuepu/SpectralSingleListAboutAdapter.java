/*
 * Binds related items with a view count, name, title, image and VIP badge. Two kinds of tap go to
 * SpectralAdapterItem2Callback, each with the item and position: the whole row goes to
 * ItemClickCallback and the item_paly view goes to onMusicPlay.
 */
package com.telnoza.qinyitong.adapter.yuepu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.puku.SpectralAdapterItem2Callback;
import com.telnoza.qinyitong.model.puku.RelationBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class SpectralSingleListAboutAdapter extends HelperRecyclerViewAdapter<RelationBean> {
    private SpectralAdapterItem2Callback spectralAdapterItem2Callback;
    public SpectralSingleListAboutAdapter(Context context, SpectralAdapterItem2Callback spectralAdapterItem2Callback) {
        super(context, R.layout.item_spectral_yupu2);
        this.spectralAdapterItem2Callback = spectralAdapterItem2Callback;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final RelationBean item) {
        holder.setText(R.id.item_single_spectral_num,item.getViews());
        holder.setText(R.id.item_single_spectral_name,item.getName());
        holder.setText(R.id.item_single_spectral_title,item.getTitle());
        Glide.with(mContext.getApplicationContext())
                .load(item.getImg_url())
                .into((ImageView) holder.getView(R.id.item_single_spectral_img));
        // is_vip is compared as a string: "1" shows the badge and anything else hides it. Both
        // branches set visibility, so a recycled row does not keep the previous item's badge.
        if (item.getIs_vip().equals("1")){
            holder.setVisible(R.id.item_single_vip_img,true);
        }else {
            holder.setVisible(R.id.item_single_vip_img,false);
        }
        //item点击监听
        if (position>=0){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spectralAdapterItem2Callback.ItemClickCallback(item,position);
                }
            });
            // The play view has its own click listener, so a tap on it is handled there and goes
            // to onMusicPlay rather than to the row's ItemClickCallback.
            holder.setOnClickListener(R.id.item_paly, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spectralAdapterItem2Callback.onMusicPlay(item,position);
                }
            });
        }
    }


}
