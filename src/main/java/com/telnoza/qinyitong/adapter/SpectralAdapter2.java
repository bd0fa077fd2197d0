/*
 * Binds SingleListBean entries to item_spectral_yupu2 rows: view count, name and title text, an
 * image loaded by Glide, and a VIP badge. Two tap targets report to the one callback. The whole
 * row calls ItemClickCallback, and the item_paly view calls ItemPlayCallback, each with the item
 * and its position.
 */
package com.telnoza.qinyitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.puku.SpectralAdapterItemCallback;
import com.telnoza.qinyitong.model.puku.SingleListBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class SpectralAdapter2 extends HelperRecyclerViewAdapter<SingleListBean> {
    private SpectralAdapterItemCallback spectralAdapterItemCallback;
    public SpectralAdapter2(Context context, SpectralAdapterItemCallback callback) {
        super(context, R.layout.item_spectral_yupu2);
        this.spectralAdapterItemCallback=callback;
    }


    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, SingleListBean item) {

        holder.setText(R.id.item_single_spectral_num,item.getViews());
        holder.setText(R.id.item_single_spectral_name,item.getName());
        holder.setText(R.id.item_single_spectral_title,item.getTitle());
        ImageView imgview=(ImageView) holder.getView(R.id.item_single_spectral_img);
        Glide.with(mContext.getApplicationContext()).load(item.getImg_url()).into(imgview);
        // Visibility is set in both branches, so a recycled row never keeps the previous item's
        // badge. Only the exact string "1" shows it, and any other value hides it.
        if(item.getIs_vip().equals("1")){
            holder.setVisible(R.id.item_single_vip_img,true);
        }else {
            holder.setVisible(R.id.item_single_vip_img,false);
        }
        if(position>=0){

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spectralAdapterItemCallback.ItemClickCallback(item,position);
                }
            });
            // Giving the play view its own listener makes it clickable. Android then lets it
            // consume its own taps, so tapping it calls ItemPlayCallback and not the row's
            // ItemClickCallback.
            holder.setOnClickListener(R.id.item_paly, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spectralAdapterItemCallback.ItemPlayCallback(item,position);
                }
            });
        }
    }
}
