/*
 * Binds entries (view count, name, title, cover image) into one of two row layouts picked by the
 * constructor. Row taps and play-button taps go to a SpectralAdapterItem3Callback with the item
 * and position. The two-argument constructor inflates item__spectral_yupu and the three-argument
 * one item_spectral_yupu2. The yuepu1 flag records which one was used, because each layout marks
 * VIP entries with a differently named view.
 */
package com.telnoza.qinyitong.adapter.find;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.puku.SpectralAdapterItem3Callback;
import com.telnoza.qinyitong.model.puku.PuKuBeanReManBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class SpectralAdapter extends HelperRecyclerViewAdapter<PuKuBeanReManBean.SingleDataBean> {

    private SpectralAdapterItem3Callback spectralAdapterItem3Callback;

    /**
     * Defaults to 1; only the three-argument constructor changes it.
     */
    private int type = 1;
    /**
     * True for item__spectral_yupu and false for item_spectral_yupu2. HelperBindData reads it to
     * pick the VIP badge view that exists in the inflated layout.
     */
    private boolean yuepu1 = true;

    public SpectralAdapter(Context context, SpectralAdapterItem3Callback spectralAdapterItem3Callback) {
        super(context, R.layout.item__spectral_yupu);
        this.spectralAdapterItem3Callback = spectralAdapterItem3Callback;
        yuepu1 = true;
    }
    public SpectralAdapter(Context context, SpectralAdapterItem3Callback spectralAdapterItem3Callback,int type) {
        super(context, R.layout.item_spectral_yupu2);
        this.spectralAdapterItem3Callback = spectralAdapterItem3Callback;
        this.type = type;
        yuepu1 = false;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, final int position, final PuKuBeanReManBean.SingleDataBean item) {
        helper.setText(R.id.item_single_spectral_num, item.getViews());

        helper.setText(R.id.item_single_spectral_name, item.getName());
        helper.setText(R.id.item_single_spectral_title, item.getTitle());
        Glide.with(mContext.getApplicationContext())
                .load(item.getImg_url())
                .into((ImageView) helper.getView(R.id.item_single_spectral_img));

        // is_vip equal to exactly "1" shows the badge and any other value hides it, so recycled
        // rows are reset either way.
        if (yuepu1 ==true){
            if (item.getIs_vip().equals("1")){
                helper.setVisible(R.id.vip_flag,true);
            }else{
                helper.setVisible(R.id.vip_flag,false);
            }
        }

        if (yuepu1 == false){
            if (item.getIs_vip().equals("1")){
                helper.setVisible(R.id.item_single_vip_img,true);
            }else{
                helper.setVisible(R.id.item_single_vip_img,false);
            }
        }

        if (position>=0){
            // A tap anywhere on the row reports ItemClickCallback, while the item_paly button
            // reports ItemPlayCallback. Both receive the item and position captured at bind time.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    spectralAdapterItem3Callback.ItemClickCallback(item,position);
                }
            });

            helper.setOnClickListener(R.id.item_paly, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    spectralAdapterItem3Callback.ItemPlayCallback(item,position);
                }
            });
        }



    }
}
