/*
 * Shows shop mall goods as item__find_shopping rows. The name and price go into text views, Glide
 * loads the image URL into the image view, and a tap on the row reports the item and its position
 * to the callback passed to the constructor.
 */
package com.telnoza.qinyitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.find.ShopMallItemClickCallback;
import com.telnoza.qinyitong.model.find.shopmall.ShopMallBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ShoppingAdapter extends HelperRecyclerViewAdapter<ShopMallBean> {
    /**
     * Callback for row taps. It is called without a null check, so it must be non-null.
     */
    private ShopMallItemClickCallback shopMallItemClickCallback;
    public ShoppingAdapter(Context context,ShopMallItemClickCallback shopMallItemClickCallback) {
        super(context, R.layout.item__find_shopping);
        this.shopMallItemClickCallback=shopMallItemClickCallback;
    }



    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, ShopMallBean item) {
        holder.setText(R.id.item_find_shop_title,item.getName());
        holder.setText(R.id.item_find_shop_price,item.getPrice());
        ImageView imageView= (ImageView) holder.getView(R.id.item_find_shop_img);
        Glide.with(mContext.getApplicationContext()).load(item.getImg_url()).into(imageView);
        // The listener is set again on every bind and replaces the one from the row's previous
        // item, so a recycled row reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopMallItemClickCallback.shopMallItemClickback(item,position);
            }
        });
    }
}
