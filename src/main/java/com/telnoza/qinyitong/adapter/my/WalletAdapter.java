/*
 * Binds each money entry of a wallet to a row that shows the user's avatar cropped to a circle,
 * the nickname and the amount after a yuan sign. Rows have no click handling.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.personal.WalletBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class WalletAdapter extends HelperRecyclerViewAdapter<WalletBean.MoneyListBean> {
    public WalletAdapter(Context context) {
        super(context, R.layout.item_my_wallet);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, WalletBean.MoneyListBean item) {
        // RequestOptions.bitmapTransform applies Glide's CircleCrop to the loaded bitmap before it
        // is shown, so the avatar appears round whatever the source shape.
        Glide.with(mContext.getApplicationContext())
                .load(item.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) holder.getView(R.id.user_img));
        holder.setText(R.id.user_name,item.getNickname());
        holder.setText(R.id.price,"￥"+item.getMoney());
    }



}
