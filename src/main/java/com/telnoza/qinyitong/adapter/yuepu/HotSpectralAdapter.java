/*
 * Binds collection rows with a title, the name as the description line and a Glide-loaded image.
 * Row taps go to a PuKuHotCallback along with the item and the position it was bound at.
 */
package com.telnoza.qinyitong.adapter.yuepu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.puku.PuKuHotCallback;
import com.telnoza.qinyitong.model.puku.PuKuBeanReManBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class HotSpectralAdapter extends HelperRecyclerViewAdapter<PuKuBeanReManBean.CollectionBean> {
    /**
     * Only the two-argument constructor sets this callback; the one-argument constructor leaves it
     * unassigned.
     */
    private PuKuHotCallback puKuHotCallback;
    public HotSpectralAdapter(Context context) {
        super(context, R.layout.item__hot_spectral);
    }

    public HotSpectralAdapter(Context context, PuKuHotCallback puKuHotCallback){
        super(context,R.layout.item__hot_spectral);
        this.puKuHotCallback = puKuHotCallback;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final PuKuBeanReManBean.CollectionBean item) {
        holder.setText(R.id.item_hot_spectral_title,item.getTitle());
        holder.setText(R.id.item_hot_spectral_des,item.getName());
        Glide.with(mContext.getApplicationContext())
                .load(item.getImg_url())
                .into((ImageView) holder.getView(R.id.item_hot_spectral_img));
        //item点击监听
        if (position>=0){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is handed on to grildItemClickCallback together with the captured
                    // item and position.
                    puKuHotCallback.grildItemClickCallback(item,position);
                }
            });
        }

    }


}
